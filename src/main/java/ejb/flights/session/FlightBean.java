/*
 * Serves as the session facade for flight lookups. Each public finder asks the flight entity's
 * local home, obtained through FlightUtil, for matching entities. It then copies each entity's
 * getFlightValue() into a new list. Callers of the remote FlightFacade interface therefore receive
 * value objects rather than local entity references, which cannot be passed through a remote
 * interface. The container calls setSessionContext before any business method, and ejbCreate does
 * nothing.
 */
package ejb.flights.session;

import ejb.flights.entity.FlightLocal;
import ejb.flights.entity.FlightLocalHome;
import ejb.flights.entity.FlightUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

public abstract class FlightBean implements SessionBean {
    private SessionContext _ctx;

    /**
     * Delegates to FlightUtil, so a NamingException from that lookup propagates out of every
     * finder below.
     */
    private FlightLocalHome getLocalHome()
        throws NamingException
    {
        return FlightUtil.getLocalHome();
    }

    
    /**
     * @ejb.interface-method
     */
    public Collection findAll()
        throws FinderException,
               NamingException
    {
        Collection selected = getLocalHome().findAll();
        // The list is sized to the finder result, so an empty result yields an empty list. A
        // FinderException from the home propagates unchanged, before any copying.
        ArrayList retval = new ArrayList(selected.size());
        Iterator i = selected.iterator();
        while ( i.hasNext() ) {
            // The cast relies on the local home's finders returning FlightLocal references; a
            // wrong element type would throw ClassCastException here.
            retval.add( ( (FlightLocal)i.next() ).getFlightValue() );
        }
        return retval;
    }

    
    /**
     * @ejb.interface-method
     */
    public Collection findByName(String name)
        throws FinderException,
               NamingException
    {
        Collection selected = getLocalHome().findByName(name);
        ArrayList retval = new ArrayList(selected.size());
        Iterator i = selected.iterator();
        while ( i.hasNext() ) {
            retval.add( ( (FlightLocal)i.next() ).getFlightValue() );
        }
        return retval;
    }

    
    /**
     * @ejb.interface-method
     */
    public Collection findByDepartureUtc(Timestamp departureUtc)
        throws FinderException,
               NamingException
    {
        Collection selected = getLocalHome().findByDepartureUtc(departureUtc);
        ArrayList retval = new ArrayList(selected.size());
        Iterator i = selected.iterator();
        while ( i.hasNext() ) {
            retval.add( ( (FlightLocal)i.next() ).getFlightValue() );
        }
        return retval;
    }

    
    /**
     * @ejb.interface-method
     */
    public Collection findByArrivalUtc(Timestamp arrivalUtc)
        throws FinderException,
               NamingException
    {
        Collection selected = getLocalHome().findByArrivalUtc(arrivalUtc);
        ArrayList retval = new ArrayList(selected.size());
        Iterator i = selected.iterator();
        while ( i.hasNext() ) {
            retval.add( ( (FlightLocal)i.next() ).getFlightValue() );
        }
        return retval;
    }

    public void ejbCreate() throws CreateException {}
    public void setSessionContext(SessionContext ctx) { _ctx = ctx; }
}
