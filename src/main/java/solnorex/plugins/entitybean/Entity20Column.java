package solnorex.plugins.entitybean;

import solnorex.Column;
import solnorex.Solnorex;

/**
 * A column as the cmp20 plugin sees it: a CMP field.
 */
public class Entity20Column {

    final Column _column;

    Entity20Column(Column column) {
        _column = column;
    }

    /** The column name in lower camelCase: DEPARTURE_UTC gives departureUtc */
    public String getVariableName() {
        return Solnorex.toJavaName(_column.getName(), false);
    }
}
