/*
 * Supplies the value-object logic for the person entity on top of PersonBean's persisted fields.
 * getPersonValue and getPersonLightValue build fresh snapshots from the current fields, and the
 * full one also lists each related reservation's light value. setPersonValue and
 * setPersonLightValue write the names back. For the full form, setPersonValue also replays the
 * snapshot's recorded reservation additions and removals through addreservations and
 * removereservations, which resolve each reservation entity by its primary key. Checked exceptions
 * other than the declared one are wrapped in EJBException.
 */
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
        personValue = null;
        personLightValue = null;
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
        // Resolves the reservation entity from the light value's id and adds it to the
        // relationship collection, which the container persists. A FinderException for a missing
        // reservation is rethrown unchanged, while lookup or other failures become EJBException.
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
        // Performs the same lookup as addreservations. A missing reservation raises
        // FinderException, which is not a RemoveException, so it reaches the caller as
        // EJBException.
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

    /**
     * Holds the most recent snapshot returned by getPersonValue.
     */
    private PersonValue personValue = null;
    public PersonValue getPersonValue() {
        personValue = new PersonValue();
        
        try {
            personValue.setPersonId(getPersonId());
            personValue.setFirstName(getFirstName());
            personValue.setLastName(getLastName());

            //create all dependents
            personValue.clearreservationss();
            Iterator ireservations = getReservations().iterator();
            while (ireservations.hasNext()) {
                // PersonValue.addreservations also records each value in its added and once-added
                // lists, which the clean step below undoes.
                personValue.addreservations(((ReservationLocal)ireservations.next()).getReservationLightValue());
            }
            // Resets the change lists that the loop filled. A person with two reservations thus
            // yields a snapshot listing both while reporting no pending changes, and
            // setPersonValue later replays only edits made after this point.
            personValue.cleanreservations();
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        return personValue;
    }
    
    private PersonLightValue personLightValue = null;
    public PersonLightValue getPersonLightValue() {
        personLightValue = new PersonLightValue();
        
        try {
            personLightValue.setPersonId(getPersonId());
            personLightValue.setFirstName(getFirstName());
            personLightValue.setLastName(getLastName());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        return personLightValue;
    }
    
    /**
     * The id is never written because it is the primary key. Recorded additions are applied before
     * removals, and any failure, including a FinderException from addreservations, is rethrown as
     * EJBException.
     */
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
    /**
     * Writes only the names, and any failure is wrapped in EJBException.
     */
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
