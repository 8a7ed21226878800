/*
 * Builds the model from JDBC metadata. It lists the tables, reads each table's primary key and
 * columns, and turns each imported foreign key into a Relation whose roles register on their
 * tables. It then makes the cmp20 plugin over the same DbTable objects. Tables, roles and the
 * plugin share one preferences node derived from the URL, user and schema, so settings persist per
 * database. writeSource later merges the plugins' sources and writes them as files.
 */
package solnorex;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import solnorex.plugins.entitybean.Entity20Plugin;

/**
 * The model: the tables and relations read from a database, the plugins, and their settings kept
 * in java.util.prefs under a node for that database.
 */
public class Solnorex {

    private final Map _tables = new TreeMap();
    private final List _relations = new ArrayList();
    private final List _plugins = new ArrayList();
    private final File _destDir;

    /**
     * Reads the tables of the schema, or of every schema when it is null. Generated sources go to
     * destDir, in the Java package packageName.
     */
    public Solnorex(Connection connection, String schema, File destDir, String packageName)
        throws SQLException {
        _destDir = destDir;
        DatabaseMetaData md = connection.getMetaData();
        // Node names may not hold '/' nor pass 80 characters, hence a hash
        String db = md.getURL() + " " + md.getUserName() + " " + schema;
        // The hash of the URL, user and schema string becomes at most eight hex digits, giving one
        // node per database.
        Preferences prefs = Preferences.userNodeForPackage(Solnorex.class).node(Integer.toHexString(db.hashCode()));

        Map schemas = new HashMap();
        // Maps each table name to its schema so the later metadata calls use the right schema; the
        // map is keyed by name alone.
        ResultSet rs = md.getTables(null, schema, "%", new String[] {"TABLE"});
        while (rs.next())
            schemas.put(rs.getString("TABLE_NAME"), rs.getString("TABLE_SCHEM"));
        rs.close();

        // Kept per table name so the foreign key pass below can compare a key's columns with the
        // whole primary key.
        Map primaryKeys = new HashMap();
        Iterator it = schemas.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Set pk = new HashSet();
            rs = md.getPrimaryKeys(null, (String) entry.getValue(), name);
            while (rs.next())
                pk.add(rs.getString("COLUMN_NAME"));
            rs.close();
            primaryKeys.put(name, pk);
            List columns = new ArrayList();
            rs = md.getColumns(null, (String) entry.getValue(), name, "%");
            while (rs.next()) {
                // '_' is a wildcard in the pattern
                if (!name.equals(rs.getString("TABLE_NAME")))
                    continue;
                String column = rs.getString("COLUMN_NAME");
                // Any NULLABLE value other than columnNoNulls, including the unknown state, counts
                // as nullable.
                columns.add(new Column(column, javaClass(rs.getInt("DATA_TYPE")),
                    rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, pk.contains(column)));
            }
            rs.close();
            // The TreeMap keeps tables sorted by name, and each table gets the node tables/<name>.
            _tables.put(name, new DbTable(name, columns, prefs.node("tables").node(name)));
        }

        it = _tables.values().iterator();
        while (it.hasNext()) {
            // Each table is taken in turn as the holder of foreign keys, so it is the right side
            // of each Relation made here.
            DbTable right = (DbTable) it.next();
            // foreign key -> referenced table, and -> its columns
            Map lefts = new LinkedHashMap();
            Map fkColumns = new HashMap();
            rs = md.getImportedKeys(null, (String) schemas.get(right.getName()), right.getName());
            while (rs.next()) {
                DbTable left = (DbTable) _tables.get(rs.getString("PKTABLE_NAME"));
                // Keys that point to tables outside the read set are skipped.
                if (left == null)
                    continue;
                // Keying by referenced table and key name gathers the rows of a multi-column key
                // into one set. The LinkedHashMap keeps relations in first-seen order.
                String fk = left.getName() + " " + rs.getString("FK_NAME");
                lefts.put(fk, left);
                Set columns = (Set) fkColumns.get(fk);
                if (columns == null)
                    fkColumns.put(fk, columns = new HashSet());
                columns.add(rs.getString("FKCOLUMN_NAME"));
            }
            rs.close();
            Iterator fks = lefts.entrySet().iterator();
            while (fks.hasNext()) {
                Map.Entry entry = (Map.Entry) fks.next();
                Set columns = (Set) fkColumns.get(entry.getKey());
                Iterator cols = right.getColumns().iterator();
                while (cols.hasNext()) {
                    Column column = (Column) cols.next();
                    if (columns.contains(column.getName()))
                        column._foreignKey = true;
                }
                // The relation is one-to-one only when the key columns equal the whole primary
                // key. With primary key {ID}, a key on {ID} is one-to-one and a key on {FLIGHT_ID}
                // is not.
                boolean oneToOne = columns.equals(primaryKeys.get(right.getName()));
                _relations.add(new Relation((DbTable) entry.getValue(), right, oneToOne));
            }
        }

        // The plugin sees the same DbTable objects and gets the cmp20 child node.
        _plugins.add(new Entity20Plugin(_tables.values(), prefs.node("cmp20"), packageName));
    }

    /** Every DbTable, sorted by name */
    public Collection getTables() {
        return _tables.values();
    }

    public DbTable getTable(String name) {
        return (DbTable) _tables.get(name);
    }

    public Collection getRelations() {
        return _relations;
    }

    public Relation getRelation(String name) {
        // Names have the form LEFT-RIGHT; when two relations join the same pair, the first one
        // made is returned.
        Iterator it = _relations.iterator();
        while (it.hasNext()) {
            Relation relation = (Relation) it.next();
            if (relation.getName().equals(name))
                return relation;
        }
        return null;
    }

    public Collection getPlugins() {
        return _plugins;
    }

    public Plugin getPlugin(String name) {
        Iterator it = _plugins.iterator();
        while (it.hasNext()) {
            Plugin plugin = (Plugin) it.next();
            if (plugin.getName().equals(name))
                return plugin;
        }
        return null;
    }

    /**
     * Writes every plugin's sources for the tables chosen for generation into the destination
     * directory, and tells on the status bar how many files went where.
     */
    public void writeSource(Component frame, JLabel statusBar) throws SolnorexException {
        // Both directory checks run before any file is written.
        if (_destDir == null)
            throw new SolnorexException("Aucun répertoire de destination n'est donné.");
        if (!_destDir.isDirectory() && !_destDir.mkdirs())
            throw new SolnorexException("Le répertoire " + _destDir + " ne peut être créé.");
        // The TreeMap sorts files by name, and a later plugin's file with the same name replaces
        // an earlier one.
        Map sources = new TreeMap();
        Iterator it = _plugins.iterator();
        while (it.hasNext())
            sources.putAll(((Plugin) it.next()).getSources());
        it = sources.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            File file = new File(_destDir, (String) entry.getKey());
            try {
                Writer out = new FileWriter(file);
                try {
                    out.write((String) entry.getValue());
                } finally {
                    // The finally closes the writer even when write fails. The first IOException
                    // ends the loop, and files written before it stay on disk.
                    out.close();
                }
            } catch (IOException e) {
                throw new SolnorexException("Le fichier " + file + " ne peut être écrit.");
            }
        }
        statusBar.setText(sources.size() + " fichier(s) écrit(s) dans " + _destDir.getPath());
    }

    /** A database name in CamelCase, or in lower camelCase: FLIGHT_LEG gives FlightLeg or flightLeg */
    public static String toJavaName(String name, boolean upperFirst) {
        // Example: FLIGHT_LEG is lowered to flight_leg and split on '_' into flight and leg. leg
        // is capitalized because the buffer is no longer empty, giving flightLeg; upperFirst also
        // capitalizes flight, giving FlightLeg. Empty tokens are dropped, so A__B gives aB.
        StringBuffer buffer = new StringBuffer();
        StringTokenizer st = new StringTokenizer(name.toLowerCase(), "_");
        while (st.hasMoreTokens()) {
            String part = st.nextToken();
            if (upperFirst || buffer.length() > 0)
                part = Character.toUpperCase(part.charAt(0)) + part.substring(1);
            buffer.append(part);
        }
        return buffer.toString();
    }

    /**
     * Maps a java.sql.Types code to the class of a CMP field: character types give String, binary
     * types give byte[], and any unlisted code gives Object.
     */
    private static Class javaClass(int type) {
        switch (type) {
        case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
        case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
            return String.class;
        case Types.BIT: case Types.BOOLEAN:
            return Boolean.class;
        case Types.TINYINT:
            return Byte.class;
        case Types.SMALLINT:
            return Short.class;
        case Types.INTEGER:
            return Integer.class;
        case Types.BIGINT:
            return Long.class;
        case Types.REAL:
            return Float.class;
        case Types.FLOAT: case Types.DOUBLE:
            return Double.class;
        case Types.DECIMAL: case Types.NUMERIC:
            return java.math.BigDecimal.class;
        case Types.DATE:
            return java.sql.Date.class;
        case Types.TIME:
            return java.sql.Time.class;
        case Types.TIMESTAMP:
            return java.sql.Timestamp.class;
        case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
            return byte[].class;
        default:
            return Object.class;
        }
    }
}
