/*
 * Holds a serializable, names-only snapshot of a person: an id and first and last names. Each
 * value is paired with a flag recording whether it was ever set. A pk field mirrors the id through
 * the constructors, setPersonId and setPrimaryKey. Equality requires both sides to have had their
 * id set and then compares the id and both names, so an instance with no id set equals only
 * itself. hashCode uses the same three fields, keeping it consistent with equals.
 */
package ejb.persons.entity;

import java.io.Serializable;

public class PersonLightValue implements Serializable {

    // The following members map the roles and attributes of this value object.
    private java.lang.Integer personId;
    /**
     * Set by every id setter and by both non-default constructors; this flag alone decides
     * hasIdentity.
     */
    private boolean personIdHasBeenSet = false;
    private java.lang.String firstName;
    private boolean firstNameHasBeenSet = false;
    private java.lang.String lastName;
    private boolean lastNameHasBeenSet = false;

    /**
     * Kept equal to personId by every path that sets either one; the default constructor leaves
     * both null.
     */
    private java.lang.Integer pk;

    public PersonLightValue() {
    }

    // Constructor initializing single roles and simple attributes.
    public PersonLightValue(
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
     * Marks every field as set even when otherValue's flags were false. A copy of an empty
     * instance therefore gains identity and equals other such copies through their matching null
     * id and names.
     */
    public PersonLightValue(PersonLightValue otherValue) {
        // primary key
        this.personId = otherValue.personId;
        this.personIdHasBeenSet = true;

        // singular roles and attributes
        this.firstName = otherValue.firstName;
        this.firstNameHasBeenSet = true;
        this.lastName = otherValue.lastName;
        this.lastNameHasBeenSet = true;

        this.pk = getPersonId();
    }

    // Primary key
    public Integer getPrimaryKey() {
        return this.pk;
    }
    /**
     * Routes through setPersonId, which assigns pk again and also sets the identity flag.
     */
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

    public String toString() {
    StringBuffer str = new StringBuffer("{");

    // For example, an instance built with id 7 and no names prints {personId=7 firstName=null
    // lastName=null}.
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
        // Without its id flag the object equals only itself, even against a copy with identical
        // values.
        if (!hasIdentity()) return false;
        if (other instanceof PersonLightValue) {
            PersonLightValue that = (PersonLightValue)other;
            if (!that.hasIdentity()) return false;
            boolean lEquals = true;
            // Compares the ids null-safely: two null ids count as equal once both flags are set.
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
        // Compares the names only, not the id, and ignores the has-been-set flags.
        if (other instanceof PersonLightValue) {
            PersonLightValue that = (PersonLightValue)other;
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
            return lEquals;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        // Uses a 17/37 hash. With all three fields null the result is 37*(37*(37*17)) = 861101,
        // and equal objects share the id and names and so share this value.
        int result = 17;

        result = 37*result + ((this.personId != null) ? this.personId.hashCode() : 0);
        result = 37*result + ((this.firstName != null) ? this.firstName.hashCode() : 0);
        result = 37*result + ((this.lastName != null) ? this.lastName.hashCode() : 0);
        return result;
    }
}
