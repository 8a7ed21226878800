/*
 * Defines the container-managed person entity. The abstract accessors stand for the persisted id,
 * names and reservations relationship, which the container implements. Either create path copies
 * the id and names into those fields and returns null, leaving the container to form the key from
 * personId. The full and light value-object accessors are left abstract for the subclass to build,
 * while getValueObject gives a names-only PersonValue.
 */
package ejb.persons.entity;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class PersonBean implements EntityBean {
    public abstract java.lang.Integer getPersonId();
    public abstract void setPersonId(java.lang.Integer personId);

    public abstract java.lang.String getFirstName();
    public abstract void setFirstName(java.lang.String firstName);

    public abstract java.lang.String getLastName();
    public abstract void setLastName(java.lang.String lastName);

    public abstract java.util.Collection getReservations();
    public abstract void setReservations(java.util.Collection reservations);

    public java.lang.Integer ejbCreate(
        java.lang.Integer personId,
        java.lang.String firstName,
        java.lang.String lastName)
        throws javax.ejb.CreateException
    {
        setPersonId(personId);
        setFirstName(firstName);
        setLastName(lastName);
        // Returning null is what container-managed persistence expects from ejbCreate; the
        // container derives the primary key from the personId just set. Relationship fields such
        // as reservations may only be set from ejbPostCreate on.
        return null;
    }
    public void ejbPostCreate(
        java.lang.Integer personId,
        java.lang.String firstName,
        java.lang.String lastName)
        throws javax.ejb.CreateException
    { }

    public abstract PersonLightValue getPersonLightValue();
    public abstract void setPersonLightValue(PersonLightValue value);
    public abstract PersonValue getPersonValue();
    public abstract void setPersonValue(PersonValue value);

    /**
     * Fills only the id and names, so the result's reservation list stays empty and its change
     * lists stay untouched.
     */
    public PersonValue getValueObject() {
        PersonValue valueObject = new PersonValue();
        
        valueObject.setPersonId(getPersonId());
        valueObject.setFirstName(getFirstName());
        valueObject.setLastName(getLastName());
        
        return valueObject;
    }

    public java.lang.Integer ejbCreate(PersonLightValue valueObject)
        throws CreateException 
    {
        // A null valueObject throws NullPointerException here, before any field is set.
        setPersonId(valueObject.getPersonId());
        setFirstName(valueObject.getFirstName());
        setLastName(valueObject.getLastName());
        return null;
    }

    public void ejbPostCreate(PersonLightValue valueObject)
        throws CreateException
    {
    }

    //
    // Standard EJB callback methods to be implemented by the derived
    // class.
    //
    public void ejbLoad() { }
    public void ejbStore() { }

    public void ejbActivate() { }
    public void ejbPassivate() { }

    public void setEntityContext(EntityContext ctx) { }
    public void unsetEntityContext() { }

    public void ejbRemove()
        throws RemoveException {}
}
