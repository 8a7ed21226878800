package ejb.persons.entity;

import ejb.reservations.entity.ReservationLightValue;
import ejb.reservations.entity.ReservationLocal;
import ejb.reservations.entity.ReservationLocalHome;
import ejb.reservations.entity.ReservationPK;
import ejb.reservations.entity.ReservationUtil;

import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class PersonEJB
    extends PersonBean
    implements EntityBean
{
    public void ejbLoad() {
        super.ejbLoad();
    }

    public void ejbStore() {
        super.ejbStore();
    }

    public void ejbActivate() {
        super.ejbActivate();
    }

    public void ejbPassivate() {
        super.ejbPassivate();

        //reset the value holders
        PersonValue = null;
        PersonLightValue = null;
    }

    public void setEntityContext(EntityContext ctx) {
        super.setEntityContext(ctx);
    }

    public void unsetEntityContext() {
        super.unsetEntityContext();
    }

    public void ejbRemove()
        throws RemoveException 
    {
        super.ejbRemove();
    }

    public void addreservations(ReservationLightValue added)
        throws FinderException 
    {
        try {
            ReservationPK pk = new ReservationPK(added.getReservationId());
            ReservationLocalHome home = ReservationUtil.getLocalHome();
            ReservationLocal relation = home.findByPrimaryKey(pk);
            getReservations().add(relation);
        } catch (Exception e) {
            if (e instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException)e;
            }
            throw new EJBException(e);
        }
    }
    public void removereservations(ReservationLightValue removed)
        throws RemoveException 
    {
        try {
            ReservationPK pk = new ReservationPK(removed.getReservationId());
            ReservationLocalHome home = ReservationUtil.getLocalHome();
            ReservationLocal relation = home.findByPrimaryKey(pk);
            getReservations().remove(relation);
        } catch (Exception e) {
            if (e instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException)e;
            }
            throw new EJBException(e);
        }
    }

    private PersonValue PersonValue = null;
    public PersonValue getPersonValue() {
        PersonValue = new PersonValue();
        
        try {
            PersonValue.setPersonId(getPersonId());
            PersonValue.setFirstName(getFirstName());
            PersonValue.setLastName(getLastName());

            //create all dependents
            PersonValue.clearreservationss();
            Iterator ireservations = getReservations().iterator();
            while (ireservations.hasNext()) {
                PersonValue.addreservations(((ReservationLocal)ireservations.next()).getReservationLightValue());
            }
            PersonValue.cleanreservations();
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        return PersonValue;
    }
    
    private PersonLightValue PersonLightValue = null;
    public PersonLightValue getPersonLightValue() {
        PersonLightValue = new PersonLightValue();
        
        try {
            PersonLightValue.setPersonId(getPersonId());
            PersonLightValue.setFirstName(getFirstName());
            PersonLightValue.setLastName(getLastName());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        return PersonLightValue;
    }
    
    public void setPersonValue(PersonValue valueHolder) {
        try {
            setFirstName(valueHolder.getFirstName());
            setLastName(valueHolder.getLastName());
            Iterator ireservations = valueHolder.getAddedreservationss().iterator();
            while (ireservations.hasNext()) {
                Object o = ireservations.next();
                addreservations((ReservationLightValue)o);
            }
            ireservations = valueHolder.getRemovedreservationss().iterator();
            while (ireservations.hasNext()) {
                Object o = ireservations.next();
                removereservations((ReservationLightValue)o);
            }
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }
    public void setPersonLightValue(PersonLightValue valueHolder) {
        try {
            setFirstName(valueHolder.getFirstName());
            setLastName(valueHolder.getLastName());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }
    
    public abstract java.lang.Integer getPersonId();
    public abstract void setPersonId(java.lang.Integer personId);
    public abstract java.lang.String getFirstName();
    public abstract void setFirstName(java.lang.String firstName);
    public abstract java.lang.String getLastName();
    public abstract void setLastName(java.lang.String lastName);
}
