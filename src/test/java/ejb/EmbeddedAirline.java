/*
 * Gives the tests one shared JNDI context and helpers that create flights, persons and
 * reservations through their local homes, plus helpers that reduce reservation values to a sorted
 * id string for assertions. lookup builds the context lazily, and every create helper goes through
 * lookup, so the first call in a JVM starts the container. The ids passed in become primary keys.
 */
package ejb;

import ejb.flights.entity.FlightLocal;
import ejb.flights.entity.FlightLocalHome;
import ejb.persons.entity.PersonLocal;
import ejb.persons.entity.PersonLocalHome;
import ejb.reservations.entity.ReservationLightValue;
import ejb.reservations.entity.ReservationLocal;
import ejb.reservations.entity.ReservationLocalHome;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Embedded OpenEJB, booted once for all the tests of a JVM (each test class
 * takes its own ids), and the bookings the tests make through the local homes.
 */
public class EmbeddedAirline
{
   private static Context ctx = null;

   public static synchronized Object lookup(String name) throws NamingException
   {
      // Because the method is synchronized on the class, concurrent first calls build only one
      // context. openejb.base points the container at the target directory.
      if (ctx == null)
      {
         Properties props = new Properties();
         props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
         props.put("openejb.base", "target");
         ctx = new InitialContext(props);
      }
      return ctx.lookup(name);
   }

   /** Flight "F<id>", leaving <id> hours after 2030-01-01 and arriving two hours later. */
   public static FlightLocal flight(int id) throws Exception
   {
      // Each id adds one hour: flight(3) departs 10800000 ms after the base time and arrives
      // 7200000 ms after its departure.
      long departure = Timestamp.valueOf("2030-01-01 00:00:00").getTime() + id * 3600000L;
      return ((FlightLocalHome) lookup(FlightLocalHome.JNDI_NAME)).create(Integer.valueOf(id), "F" + id,
         new Timestamp(departure), new Timestamp(departure + 7200000L));
   }

   public static PersonLocal person(int id) throws Exception
   {
      return ((PersonLocalHome) lookup(PersonLocalHome.JNDI_NAME)).create(Integer.valueOf(id), "First" + id, "Last" + id);
   }

   public static ReservationLocal reserve(int id, FlightLocal flight, PersonLocal person) throws Exception
   {
      // The booking time comes from the current clock, so only the id, flight and person are fixed
      // values that tests can assert on.
      return ((ReservationLocalHome) lookup(ReservationLocalHome.JNDI_NAME)).create(Integer.valueOf(id),
         new Timestamp(System.currentTimeMillis()), flight, person);
   }

   /** The sorted ids of the reservations, e.g. "[1, 2]". */
   public static String ids(ReservationLightValue[] reservations)
   {
      return ids(Arrays.asList(reservations));
   }

   public static String ids(Collection reservations)
   {
      ArrayList ids = new ArrayList();
      // Every element must be a ReservationLightValue, or the cast throws ClassCastException.
      // Sorting needs the ids to be comparable with one another.
      for (Iterator i = reservations.iterator(); i.hasNext(); )
         ids.add(((ReservationLightValue) i.next()).getReservationId());
      Collections.sort(ids);
      // Relies on the list's toString, so an empty collection gives "[]".
      return ids.toString();
   }
}
