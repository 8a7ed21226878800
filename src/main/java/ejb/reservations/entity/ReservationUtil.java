package ejb.reservations.entity;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *  Looks up the Reservation local home under its component name.
 */
public class ReservationUtil
{
   private static ReservationLocalHome localHome = null;

   public static ReservationLocalHome getLocalHome()
      throws NamingException
   {
      if (localHome == null)
      {
         localHome = (ReservationLocalHome) new InitialContext().lookup(ReservationLocalHome.COMP_NAME);
      }
      return localHome;
   }
}
