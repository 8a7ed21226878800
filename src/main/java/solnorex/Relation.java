package solnorex;

/**
 * One imported foreign key: the left table is the referenced one, the right table holds the key.
 */
public class Relation {

    private final DbTable _left;
    private final DbTable _right;
    private final RelationshipRole _leftRole;
    private final RelationshipRole _rightRole;

    /**
     * In a one-to-one relation the left role starts disabled, which leaves the unidirectional
     * relation that an extent table needs.
     */
    Relation(DbTable left, DbTable right, boolean oneToOne) {
        _left = left;
        _right = right;
        _leftRole = new RelationshipRole(this, left, right, !oneToOne, !oneToOne);
        _rightRole = new RelationshipRole(this, right, left, false, true);
    }

    public String getName() {
        return _left.getName() + "-" + _right.getName();
    }

    public RelationshipRole getLeftRole() {
        return _leftRole;
    }

    public RelationshipRole getRightRole() {
        return _rightRole;
    }

    public DbTable getLeftTable() {
        return _left;
    }

    public DbTable getRightTable() {
        return _right;
    }

    public boolean isBothTablesGenerate() {
        return _left.isGenerate() && _right.isGenerate();
    }
}
