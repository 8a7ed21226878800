/*
 * Declares the remote view of the person finder session bean: the same four finders as its
 * implementation, each returning a collection of person value objects, with RemoteException added
 * because calls may cross the network.
 */
package ejb.persons.session;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * <p>This is an EJB Remote Facade for the Person entity.</p>
 **/
public interface PersonFacade extends EJBObject
{
	public Collection findByFirstNameAndLastName(String firstName, String lastName) throws FinderException, NamingException, RemoteException;

	public Collection findAll() throws FinderException, NamingException, RemoteException;

	public Collection findByFirstName(String firstName) throws FinderException, NamingException, RemoteException;

	public Collection findByLastName(String lastName) throws FinderException, NamingException, RemoteException;

}
