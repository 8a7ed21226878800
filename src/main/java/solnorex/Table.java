package solnorex;

import java.util.Collection;

/**
 * A table as the model or a plugin sees it.
 */
public interface Table {

    String getName();

    /** RelationshipRole objects whose origin is this table */
    Collection getRelationshipRoles();
}
