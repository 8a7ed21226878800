/*
 * Describes one direction of a relation, names it after its target, and keeps whether it is
 * enabled in the origin table's preferences.
 */
package solnorex;

/**
 * One direction of a relation: from its origin table to its target table.
 */
public class RelationshipRole {

    private final Relation _relation;
    private final DbTable _origin;
    private final DbTable _target;
    private final boolean _targetMany;
    private final String _name;
    private final BooleanNode _enabled;

    RelationshipRole(Relation relation, DbTable origin, DbTable target, boolean targetMany, boolean enabled) {
        _relation = relation;
        _origin = origin;
        _target = target;
        _targetMany = targetMany;
        // Example: target FLIGHT_LEG with targetMany gives flightLegs; without it, flightLeg.
        _name = Solnorex.toJavaName(target.getName(), false) + (targetMany ? "s" : "");
        // The key is role.<name>, for example role.flightLegs. The enabled argument is only the
        // default until a value is stored.
        _enabled = new BooleanNode(origin._prefs, "role." + _name, enabled);
        // Constructing a role is enough to list it on its origin table.
        origin.getRelationshipRoles().add(this);
    }

    public String getName() {
        return _name;
    }

    public boolean isEnabled() {
        return _enabled.getValue();
    }

    public void setEnabled(boolean enabled) {
        _enabled.setValue(enabled);
    }

    public boolean isTargetMany() {
        return _targetMany;
    }

    public DbTable getOrigin() {
        return _origin;
    }

    public DbTable getTarget() {
        return _target;
    }

    public Relation getRelation() {
        return _relation;
    }
}
