package ejb.persons.session;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * <p>This is an EJB Remote Facade implementation for the Person entity.</p>
 **/
public class PersonFacadeEJB extends PersonBean implements SessionBean
{
	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext ctx)
	{
		super.setSessionContext(ctx);
	}

	public void unsetSessionContext()
	{
	}

	public void ejbRemove()
	{
	}

}
