/*
 * Serves person lookups to session-bean callers by running a finder on the Person local home and
 * copying each found entity into its value object. Each public finder looks up the local home anew
 * through PersonUtil, calls the matching home finder, and returns an ArrayList of PersonValue
 * objects in the finder's iteration order, so callers never hold entity references. Finder and
 * naming failures propagate unchanged to the caller.
 */
package ejb.persons.session;

import ejb.persons.entity.PersonLocal;
import ejb.persons.entity.PersonLocalHome;
import ejb.persons.entity.PersonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

/**
 * <p>This is the base implementation for the Person Session Bean.</p>
 **/
public abstract class PersonBean implements SessionBean
{
	/**
	 * Kept for the bean's lifetime; the container hands it over through setSessionContext before
	 * any business method runs.
	 */
	private SessionContext _ctx;

	/**
	 * Every finder calls this once per request, so a NamingException from the lookup passes
	 * straight out of that finder.
	 */
	private PersonLocalHome getLocalHome() throws NamingException
	{
		return PersonUtil.getLocalHome();
	}

	public Collection findByFirstNameAndLastName(String firstName, String lastName) throws FinderException, NamingException
	{
		Collection selected = getLocalHome().findByFirstNameAndLastName(firstName, lastName);
		// Presized to the finder's result count; an empty finder result yields an empty list, not
		// null.
		ArrayList retval = new ArrayList(selected.size());
		for(Iterator i=selected.iterator(); i.hasNext(); )
			retval.add(((PersonLocal)i.next()).getPersonValue());
		return retval;
	}

	public Collection findAll() throws FinderException, NamingException
	{
		Collection selected = getLocalHome().findAll();
		ArrayList retval = new ArrayList(selected.size());
		for(Iterator i=selected.iterator(); i.hasNext(); )
			retval.add(((PersonLocal)i.next()).getPersonValue());
		return retval;
	}

	public Collection findByFirstName(String firstName) throws FinderException, NamingException
	{
		Collection selected = getLocalHome().findByFirstName(firstName);
		ArrayList retval = new ArrayList(selected.size());
		for(Iterator i=selected.iterator(); i.hasNext(); )
			retval.add(((PersonLocal)i.next()).getPersonValue());
		return retval;
	}

	public Collection findByLastName(String lastName) throws FinderException, NamingException
	{
		Collection selected = getLocalHome().findByLastName(lastName);
		ArrayList retval = new ArrayList(selected.size());
		for(Iterator i=selected.iterator(); i.hasNext(); )
			retval.add(((PersonLocal)i.next()).getPersonValue());
		return retval;
	}

	public void ejbCreate() throws CreateException
	{
	}

	public void setSessionContext(SessionContext ctx)
	{
		_ctx = ctx;
	}
}
