/*
 * Local home for person entities. The two create methods map onto PersonBean's two ejbCreate
 * forms. The finders return local references: one for the primary key, and collections for the
 * name queries and findAll. COMP_NAME is the environment-relative lookup name and JNDI_NAME the
 * global binding.
 */
package ejb.persons.entity;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PersonLocalHome extends EJBLocalHome {
    
    public static final String COMP_NAME="java:comp/env/ejb/PersonLocal";

    
    public static final String JNDI_NAME="airline/PersonLocalHome";

    PersonLocal create(
            Integer personId,
            String firstName,
            String lastName
            )
        throws CreateException;
    
    PersonLocal create(
            PersonLightValue valueObject
            )
        throws CreateException;
    
    Collection findByFirstNameAndLastName(
            String firstName,
        String lastName
            )
        throws FinderException;
    
    Collection findAll()
        throws FinderException;
    
    Collection findByFirstName(
            String firstName
            )
        throws FinderException;
    
    Collection findByLastName(
            String lastName
            )
        throws FinderException;
    
    PersonLocal findByPrimaryKey(Integer key)
        throws FinderException;
}
