/*
 * Holds a table's name and columns, collects the roles that start from it, and keeps its generate
 * flag and diagram position in its own preferences node.
 */
package solnorex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * One database table, with its columns, the roles starting from it, and its kept settings.
 */
public class DbTable implements Table {

    private final String _name;
    private final List _columns;
    /**
     * Filled by RelationshipRole's constructor, so the list grows as Relation objects are built.
     */
    private final Collection _roles = new ArrayList();
    final Preferences _prefs;

    DbTable(String name, List columns, Preferences prefs) {
        _name = name;
        _columns = columns;
        _prefs = prefs;
    }

    public String getName() {
        return _name;
    }

    public Collection getRelationshipRoles() {
        return _roles;
    }

    public List getColumns() {
        return _columns;
    }

    public boolean isGenerate() {
        // A table is chosen for generation until false is stored.
        return _prefs.getBoolean("generate", true);
    }

    public void setGenerate(boolean generate) {
        _prefs.putBoolean("generate", generate);
    }

    /** The kept position, or null when none is kept */
    public Point getPosition() {
        // Only x is tested, so a stored x with no y gives a y of 0.
        if (_prefs.get("x", null) == null)
            return null;
        return new Point(_prefs.getInt("x", 0), _prefs.getInt("y", 0));
    }

    public void setPosition(int x, int y) {
        _prefs.putInt("x", x);
        _prefs.putInt("y", y);
    }
}
