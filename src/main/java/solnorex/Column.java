/*
 * Holds a column's name, its mapped Java class and its key flags, as read from database metadata.
 */
package solnorex;

/**
 * One database column.
 */
public class Column {

    private final String _name;
    private final Class _javaClass;
    private final boolean _nullable;
    private final boolean _primaryKey;
    /**
     * Not final and package-private because Solnorex sets it after construction, once imported
     * keys are read; until then it is false.
     */
    boolean _foreignKey;

    Column(String name, Class javaClass, boolean nullable, boolean primaryKey) {
        _name = name;
        _javaClass = javaClass;
        _nullable = nullable;
        _primaryKey = primaryKey;
    }

    public String getName() {
        return _name;
    }

    public Class getJavaClass() {
        return _javaClass;
    }

    public boolean isNullable() {
        return _nullable;
    }

    public boolean isPrimaryKey() {
        return _primaryKey;
    }

    public boolean isForeignKey() {
        return _foreignKey;
    }
}
