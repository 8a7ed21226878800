/*
 * Local view of the person entity: container-managed getters and setters for the names and
 * reservations, a getter only for the primary-key id, and value-object methods that read or apply
 * whole snapshots.
 */
package ejb.persons.entity;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface PersonLocal extends EJBLocalObject {
    
    public java.lang.Integer getPersonId();

    
    public java.lang.String getFirstName();
    public void setFirstName( java.lang.String firstName );

    
    public java.lang.String getLastName();
    public void setLastName( java.lang.String lastName );

    
    public Collection getReservations();
    public void setReservations( Collection reservations );


    
    PersonLightValue getPersonLightValue();
    void setPersonLightValue(PersonLightValue valueHolder);
    PersonValue getPersonValue();
    void setPersonValue(PersonValue valueHolder);
    PersonValue getValueObject();
}
