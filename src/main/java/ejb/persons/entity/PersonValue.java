/*
 * Holds a full person snapshot: the names-only fields plus a list of reservation light values.
 * Four further lists record how that list was edited since the last cleanreservations.
 * addreservations, removereservations and updatereservations keep the current list and the change
 * lists in step, and PersonEJB.setPersonValue later reads the added and removed lists to change
 * the entity's relationship. A snapshot is built by filling the list and then calling
 * cleanreservations, so only later edits count as changes. Equality and hashing cover the id, the
 * names and the reservation list in order.
 */
package ejb.persons.entity;

import ejb.reservations.entity.ReservationLightValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class PersonValue extends PersonLightValue implements Serializable {

    // The following members map the roles and attributes of this value object.
    private java.lang.Integer personId;
    private boolean personIdHasBeenSet = false;
    private java.lang.String firstName;
    private boolean firstNameHasBeenSet = false;
    private java.lang.String lastName;
    private boolean lastNameHasBeenSet = false;
    /**
     * Holds the person's current reservations in insertion order. add does not check for
     * duplicates, so a light value may appear more than once.
     */
    private java.util.Collection reservationss = new ArrayList();
    

    private java.lang.Integer pk;

    public PersonValue() {
    }

    // Constructor initializing single roles and simple attributes.
    public PersonValue(
        java.lang.Integer personId,
        java.lang.String firstName,
        java.lang.String lastName
        ) {
        this.personId = personId;
        this.personIdHasBeenSet = true;

        this.firstName = firstName;
        this.firstNameHasBeenSet = true;

        this.lastName = lastName;
        this.lastNameHasBeenSet = true;

        this.pk = getPersonId();
    }

    /**
     * Copies the reservation list into a new ArrayList but not the change lists, so the copy
     * starts with no recorded edits; as in the superclass, every flag becomes true.
     */
    public PersonValue(PersonValue otherValue) {
        // primary key
        this.personId = otherValue.personId;
        this.personIdHasBeenSet = true;

        // singular roles and attributes
        this.firstName = otherValue.firstName;
        this.firstNameHasBeenSet = true;
        this.lastName = otherValue.lastName;
        this.lastNameHasBeenSet = true;

        this.reservationss = new ArrayList(otherValue.reservationss);

        this.pk = getPersonId();
    }

    // Primary key
    public Integer getPrimaryKey() {
        return this.pk;
    }
    public void setPrimaryKey(Integer pk) {
        this.pk = pk;
        this.setPersonId(pk);
    }

    // Available properties of this value object.
    public java.lang.Integer getPersonId() {
        return personId;
    }
    public void setPersonId(java.lang.Integer personId) {
        this.personId = personId;
        this.personIdHasBeenSet = true;

        this.pk = personId;
    }
    public boolean personIdHasBeenSet() {
        return personIdHasBeenSet;
    }

    public java.lang.String getFirstName() {
        return firstName;
    }
    public void setFirstName(java.lang.String firstName) {
        this.firstName = firstName;
        this.firstNameHasBeenSet = true;
    }
    public boolean firstNameHasBeenSet() {
        return firstNameHasBeenSet;
    }

    public java.lang.String getLastName() {
        return lastName;
    }
    public void setLastName(java.lang.String lastName) {
        this.lastName = lastName;
        this.lastNameHasBeenSet = true;
    }
    public boolean lastNameHasBeenSet() {
        return lastNameHasBeenSet;
    }

    
    /**
     * All four lists match entries through contains and remove on ReservationLightValue, so
     * matching follows that type's equals. onceAdded keeps values added since the last clean even
     * after they are removed. A value that was added, then queued in removed, then added again is
     * therefore reported as an addition rather than as an update.
     */
    protected java.util.Collection addedreservationss = new ArrayList();
    protected java.util.Collection onceAddedreservationss = new ArrayList();
    protected java.util.Collection removedreservationss = new ArrayList();
    protected java.util.Collection updatedreservationss = new ArrayList();
    public Collection getAddedreservationss() {
        return addedreservationss;
    }
    public Collection getOnceAddedreservationss() {
        return onceAddedreservationss;
    }
    public Collection getRemovedreservationss() {
        return removedreservationss;
    }
    public Collection getUpdatedreservationss() {
        return updatedreservationss;
    }
    
    /**
     * Replaces the contents in place, so collections already returned by the getter see the new
     * values. A null argument throws NullPointerException from addAll after the list is cleared.
     */
    public void setAddedreservationss(Collection values) {
        addedreservationss.clear();
        addedreservationss.addAll(values);
    }
    public void setOnceAddedreservationss(Collection values) {
        onceAddedreservationss.clear();
        onceAddedreservationss.addAll(values);
    }
    public void setRemovedreservationss(Collection values) {
        removedreservationss.clear();
        removedreservationss.addAll(values);
    }
    public void setUpdatedreservationss(Collection values) {
        updatedreservationss.clear();
        updatedreservationss.addAll(values);
    }
    
    /**
     * Returns a new array on each call, so changing the array does not change the list.
     */
    public ReservationLightValue[] getreservationss() {
        return (ReservationLightValue[])reservationss.toArray(new ReservationLightValue[reservationss.size()]);
    }
    
    
    /**
     * Replaces the current list without recording anything in the change lists. A null array
     * throws NullPointerException after the list is already cleared.
     */
    public void setreservationss(ReservationLightValue[] value) {
        reservationss.clear();
        for (int i = 0; i < value.length; ++i) {
            reservationss.add(value[i]);
        }
    }
    
    public void clearreservationss() {
        reservationss.clear();
    }
    
    /**
     * Takes a value from a freshly cleaned snapshot as an example. Adding r puts it in the list,
     * in onceAdded and in added. If r was instead loaded from the entity and then removed, it sits
     * in removed. Adding it back then takes it out of removed and, because it was never in
     * onceAdded, records it as updated rather than added, so setPersonValue makes no relationship
     * change for it.
     */
    public void addreservations(ReservationLightValue added) {
        reservationss.add(added);
        if (removedreservationss.contains(added)) {
            removedreservationss.remove(added);
            if (onceAddedreservationss.contains(added)) {
                if (!addedreservationss.contains(added)) {
                    addedreservationss.add(added);
                }
            } else {
                if (! updatedreservationss.contains(added)) {
                    updatedreservationss.add(added);
                }
            }
        } else {
            if (!onceAddedreservationss.contains(added)) {
                onceAddedreservationss.add(added);
            }
            if (!addedreservationss.contains(added)) {
                addedreservationss.add(added);
            }
        }
    }
    /**
     * Removing a value added since the last clean just cancels that addition; otherwise the value
     * is queued in removed once. Any pending update for it is dropped either way, and only the
     * first matching entry leaves the current list.
     */
    public void removereservations(ReservationLightValue removed) {
        reservationss.remove(removed);
        if (addedreservationss.contains(removed)) {
            addedreservationss.remove(removed);
        } else {
            if (! removedreservationss.contains(removed)) {
                removedreservationss.add(removed);
            }
        }
        if (updatedreservationss.contains(removed)) {
            updatedreservationss.remove(removed);
        }
    }
    /**
     * Records an update only for values not already added. An update also cancels a pending
     * removal but does not put the value back into the current list.
     */
    public void updatereservations(ReservationLightValue updated) {
        if (! updatedreservationss.contains(updated)) {
            if (!addedreservationss.contains(updated)) {
                updatedreservationss.add(updated);
            }
        }
        if (removedreservationss.contains(updated)) {
            removedreservationss.remove(updated);
        }
    }
    /**
     * Swaps in new lists rather than clearing them, so collections obtained earlier from the
     * getters keep their old contents.
     */
    public void cleanreservations() {
        addedreservationss = new ArrayList();
        onceAddedreservationss = new ArrayList();
        removedreservationss = new ArrayList();
        updatedreservationss = new ArrayList();
    }
    /**
     * Shares vo's list object rather than copying it, so later edits through either snapshot show
     * in both.
     */
    public void copyreservationssFrom(PersonValue vo) {
        this.reservationss = vo.reservationss;
    }
    
    
    public String toString() {
    StringBuffer str = new StringBuffer("{");

    str.append("personId=" + getPersonId() + " firstName=" + getFirstName() + " lastName=" + getLastName());

    str.append('}');
    return (str.toString());
    }

    /**
     * Is <code>true</code> if this value object has a full identity.
     */
    protected boolean hasIdentity() {
        return personIdHasBeenSet;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!hasIdentity()) return false;
        if (other instanceof PersonValue) {
            PersonValue that = (PersonValue)other;
            if (!that.hasIdentity()) return false;
            boolean lEquals = true;
            if (this.personId == null) {
            lEquals = lEquals && (that.personId == null);
            } else {
            lEquals = lEquals && this.personId.equals(that.personId);
            }
            lEquals = lEquals && this.isIdentical(that);
            return lEquals;
        } else {
            return false;
        }
    }

    /**
     * Is <code>true</code> if all members of this value object have the same
     * values as the given <code>other</code> object.
     */
    public boolean isIdentical(Object other) {
        if (other instanceof PersonValue) {
            PersonValue that = (PersonValue)other;
            boolean lEquals = true;
            if (this.firstName == null) {
                lEquals = lEquals && (that.firstName == null);
            } else {
                lEquals = lEquals && this.firstName.equals(that.firstName);
            }
            if (this.lastName == null) {
                lEquals = lEquals && (that.lastName == null);
            } else {
                lEquals = lEquals && this.lastName.equals(that.lastName);
            }
            // Compares the reservations element by element in list order, so the same reservations
            // in a different order make the objects unequal.
            if (this.getreservationss() == null) {
                lEquals = lEquals && (that.getreservationss() == null);
            } else {
                lEquals = lEquals && Arrays.equals(this.getreservationss(), that.getreservationss());
            }
            return lEquals;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        int result = 17;

        result = 37*result + ((this.personId != null) ? this.personId.hashCode() : 0);
        result = 37*result + ((this.firstName != null) ? this.firstName.hashCode() : 0);
        result = 37*result + ((this.lastName != null) ? this.lastName.hashCode() : 0);
        // Includes the reservation array so the hash follows equals. The hash changes whenever the
        // list is edited, so a PersonValue must not be edited while it is used as a hash key.
        result = 37*result + ((this.getreservationss() != null) ? Arrays.hashCode(this.getreservationss()) : 0);
        return result;
    }

}
