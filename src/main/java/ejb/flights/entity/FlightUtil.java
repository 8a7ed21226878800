package ejb.flights.entity;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *  Looks up the Flight local home under its component name.
 */
public class FlightUtil
{
   private static FlightLocalHome localHome = null;

   public static FlightLocalHome getLocalHome()
      throws NamingException
   {
      if (localHome == null)
      {
         localHome = (FlightLocalHome) new InitialContext().lookup(FlightLocalHome.COMP_NAME);
      }
      return localHome;
   }
}
