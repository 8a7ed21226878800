package ejb.flights.session;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class FlightFacadeEJB extends FlightBean implements SessionBean {
    //
    // Standard EJB callback methods to be implemented by the derived
    // class. Inherited from the super class.
    //
    public void ejbActivate()   { }
    public void ejbPassivate()  { }
    
    public void setSessionContext(SessionContext ctx) {
        super.setSessionContext(ctx);
    }
    public void unsetSessionContext() { }

    public void ejbRemove()     { }
}
