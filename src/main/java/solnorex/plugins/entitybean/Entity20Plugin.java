/*
 * Wraps every DbTable in an Entity20Table kept under its own preferences node. getSources builds
 * one abstract CMP entity bean class for each table whose generate flag is set. getSource reads
 * the table's settings and writes, in order, the class comment tags, empty container callbacks,
 * ejbCreate and ejbPostCreate over the CMP fields, then abstract accessors for each column and
 * each enabled relationship role.
 */
package solnorex.plugins.entitybean;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import solnorex.Column;
import solnorex.DbTable;
import solnorex.Plugin;
import solnorex.RelationshipRole;
import solnorex.Table;

/**
 * The "cmp20" plugin: writes one EJB 2.0 CMP entity bean class per table chosen for generation.
 */
public class Entity20Plugin implements Plugin {

    /**
     * Maps table name to Entity20Table, sorted, so getSources visits tables in name order.
     */
    private final Map _tables = new TreeMap();
    final String _packageName;

    /** tables are DbTable objects; prefs is the plugin's node for the database */
    public Entity20Plugin(Collection tables, Preferences prefs, String packageName) {
        _packageName = packageName;
        Iterator it = tables.iterator();
        while (it.hasNext()) {
            DbTable table = (DbTable) it.next();
            // Each table's settings live in a child node named after the table, under the plugin's
            // node.
            _tables.put(table.getName(), new Entity20Table(this, table, prefs.node(table.getName())));
        }
    }

    public String getName() {
        return "cmp20";
    }

    public Table getTable(String name) {
        return (Table) _tables.get(name);
    }

    /** <BeanName>Bean.java to its source, for each table chosen for generation */
    public Map getSources() {
        Map sources = new TreeMap();
        Iterator it = _tables.values().iterator();
        while (it.hasNext()) {
            Entity20Table table = (Entity20Table) it.next();
            // The generate flag is read from the shared DbTable, so the model's setting decides
            // which files this plugin makes.
            if (table._table.isGenerate())
                sources.put(table.getBeanName() + "Bean.java", getSource(table));
        }
        return sources;
    }

    private String getSource(Entity20Table table) {
        String bean = table.getBeanName();
        boolean local = table.getLocal().getValue();
        boolean remote = table.getRemote().getValue();
        boolean sequence = table.getSequence().getValue();
        StringBuffer sb = new StringBuffer();
        // With a null or empty package name the package line is left out.
        if (_packageName != null && _packageName.length() > 0)
            sb.append("package ").append(_packageName).append(";\n\n");
        sb.append("import javax.ejb.CreateException;\n");
        sb.append("import javax.ejb.EntityBean;\n");
        sb.append("import javax.ejb.EntityContext;\n");
        sb.append("import javax.ejb.RemoveException;\n\n");

        // Settings without a Java form
        sb.append("/**\n *  Bean code containing callbacks and abstract get/set methods.\n *\n");
        // For view-type, remote and local give both, remote alone gives remote, and any other
        // case, including neither flag, gives local.
        sb.append(" * @ejb.bean name=\"").append(bean).append("\" view-type=\"")
            .append(remote ? (local ? "both" : "remote") : "local").append("\"\n");
        sb.append(" * @ejb.pk class=\"").append(table.getPkClassName()).append("\"\n");
        sb.append(" * @ejb.value-object abstract=\"").append(table.getAbstract().getValue()).append("\"\n");
        String integrite = table.getIntegriteTable();
        if (integrite != null && integrite.length() > 0)
            sb.append(" * @ejb.integrity column=\"").append(integrite).append("\"\n");
        if (sequence)
            sb.append(" * @ejb.sequence\n");
        sb.append(" */\npublic abstract class ").append(bean).append("Bean\n    ");
        Entity20Table extent = table.getExtentTable();
        // With an extent table, the bean extends that table's bean class instead of implementing
        // EntityBean; an extent FLIGHT gives extends FlightBean.
        sb.append(extent == null ? "implements EntityBean" : "extends " + extent.getBeanName() + "Bean");
        sb.append("\n{\n");

        sb.append("    // *******************************************************************\n");
        sb.append("    //             Container callbacks\n");
        sb.append("    // *******************************************************************\n");
        String[] callbacks = {"ejbLoad()", "ejbStore()", "ejbActivate()", "ejbPassivate()",
            "setEntityContext(EntityContext ctx)", "unsetEntityContext()"};
        for (int i = 0; i < callbacks.length; i++)
            sb.append("    public void ").append(callbacks[i]).append("\n    {\n    }\n\n");
        sb.append("    public void ejbRemove()\n        throws RemoveException\n    {\n    }\n\n");

        // ejbCreate and ejbPostCreate take every CMP field, but a sequence gives the key
        StringBuffer params = new StringBuffer();
        StringBuffer sets = new StringBuffer();
        Iterator it = table._table.getColumns().iterator();
        while (it.hasNext()) {
            Column column = (Column) it.next();
            // With a sequence, the key columns are left out of the create arguments.
            if (sequence && column.isPrimaryKey())
                continue;
            String name = new Entity20Column(column).getVariableName();
            if (params.length() > 0)
                params.append(", ");
            // Example: columns ID INTEGER and NAME VARCHAR with a sequence give the parameter
            // java.lang.String name and the line setName(name). Without a sequence,
            // java.lang.Integer id comes first.
            params.append(column.getJavaClass().getCanonicalName()).append(" ").append(name);
            sets.append("        set").append(capitalize(name)).append("(").append(name).append(");\n");
        }
        sb.append("    // container callbacks for the ejbCreate methods\n");
        // ejbCreate returns null, as a CMP bean does, and the container builds the key from the
        // fields set.
        sb.append("    public ").append(table.getPkClassName()).append(" ejbCreate(").append(params)
            .append(")\n        throws CreateException\n    {\n").append(sets)
            .append("\n        return null;\n    }\n\n");
        sb.append("    public void ejbPostCreate(").append(params)
            .append(")\n        throws CreateException\n    {\n    }\n\n");

        sb.append("    // *******************************************************************\n");
        sb.append("    //       CMP Bean getters and setters\n");
        sb.append("    // *******************************************************************\n\n");
        // Unlike the create parameters, every column gets accessors here, key columns included
        // even with a sequence.
        it = table._table.getColumns().iterator();
        while (it.hasNext()) {
            Column column = (Column) it.next();
            String name = new Entity20Column(column).getVariableName();
            String type = column.getJavaClass().getCanonicalName();
            sb.append("    /**\n     * Base Data CMP Field Getters and Setters\n     * cmp: ").append(name)
                .append(" ").append(type).append("\n     */\n");
            appendAccessors(sb, type, name);
        }

        sb.append("    /**\n     * Relationship Getters and Setters\n     */\n\n");
        it = table.getRelationshipRoles().iterator();
        while (it.hasNext()) {
            RelationshipRole role = (RelationshipRole) it.next();
            // Roles that are disabled, or whose target is not chosen for generation, get no
            // accessors.
            if (!role.isEnabled() || !role.getTarget().isGenerate())
                continue;
            // A many role is typed java.util.Collection; a single role uses the target bean name
            // plus Local, for example FlightLocal.
            String type = role.isTargetMany() ? "java.util.Collection"
                : ((Entity20Table) getTable(role.getTarget().getName())).getBeanName() + "Local";
            appendAccessors(sb, type, role.getName());
        }
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * For the name flightLegs this writes getFlightLegs() and setFlightLegs(type flightLegs).
     */
    private static void appendAccessors(StringBuffer sb, String type, String name) {
        sb.append("    public abstract ").append(type).append(" get").append(capitalize(name)).append("();\n");
        sb.append("    public abstract void set").append(capitalize(name)).append("(").append(type)
            .append(" ").append(name).append(");\n\n");
    }

    private static String capitalize(String name) {
        // Uppercases only the first character; an empty name throws
        // StringIndexOutOfBoundsException.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
