package ejb.persons.session;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>This is an EJB Remote Facade default home for the Person entity.</p>
 **/
public interface PersonFacadeHome extends EJBHome
{
	public static final String COMP_NAME="java:comp/env/ejb/PersonFacade";
	public static final String JNDI_NAME="ejb/PersonFacade";

	PersonFacade create() throws CreateException, RemoteException;

}
