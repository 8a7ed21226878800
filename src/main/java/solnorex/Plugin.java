package solnorex;

import java.util.Map;

/**
 * A source generator with its own view of the tables.
 */
public interface Plugin {

    String getName();

    /** This plugin's view of the table, the same object each time */
    Table getTable(String name);

    /** File name to source text, for the tables chosen for generation */
    Map getSources();
}
