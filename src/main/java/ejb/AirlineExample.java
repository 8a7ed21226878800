/*
 * Starts an embedded EJB container through a local JNDI context, creates two flights, two persons
 * and three reservations through the entity local homes, then prints every flight and every person
 * with its reservations, as the two session facades return them. The entities are created before
 * the facades are queried, and the context is closed last.
 */
package ejb;

import ejb.flights.entity.FlightLightValue;
import ejb.flights.entity.FlightLocal;
import ejb.flights.entity.FlightLocalHome;
import ejb.flights.entity.FlightValue;
import ejb.flights.session.FlightFacade;
import ejb.flights.session.FlightFacadeHome;
import ejb.persons.entity.PersonLightValue;
import ejb.persons.entity.PersonLocal;
import ejb.persons.entity.PersonLocalHome;
import ejb.persons.entity.PersonValue;
import ejb.persons.session.PersonFacade;
import ejb.persons.session.PersonFacadeHome;
import ejb.reservations.entity.ReservationLocalHome;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Boots embedded OpenEJB, books a few reservations through the local homes
 * and prints what the two facades return.
 */
public class AirlineExample
{
   public static void main(String[] args) throws Exception
   {
      Properties props = new Properties();
      // The local initial context factory starts the container inside this JVM, so the lookups
      // below need no separate server.
      props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
      // With this setting, closing the context at the end also shuts the embedded container down.
      props.put("openejb.embedded.initialcontext.close", "destroy");
      Context ctx = new InitialContext(props);

      FlightLocalHome flights = (FlightLocalHome) ctx.lookup(FlightLocalHome.JNDI_NAME);
      PersonLocalHome persons = (PersonLocalHome) ctx.lookup(PersonLocalHome.JNDI_NAME);
      ReservationLocalHome reservations = (ReservationLocalHome) ctx.lookup(ReservationLocalHome.JNDI_NAME);

      // Each home's create is used in both forms: once with separate arguments and once with a
      // light value object.
      FlightLocal lisbon = flights.create(Integer.valueOf(1), "TP 1350",
         Timestamp.valueOf("2024-05-01 07:00:00"), Timestamp.valueOf("2024-05-01 09:40:00"));
      FlightLocal berlin = flights.create(new FlightLightValue(Integer.valueOf(2), "LH 1167",
         Timestamp.valueOf("2024-05-02 12:15:00"), Timestamp.valueOf("2024-05-02 15:50:00")));
      PersonLocal ana = persons.create(Integer.valueOf(1), "Ana", "Silva");
      PersonLocal rui = persons.create(new PersonLightValue(Integer.valueOf(2), "Rui", "Costa"));
      Timestamp now = new Timestamp(System.currentTimeMillis());
      // Reservation 1 uses the form without a note. The first flight ends with two reservations,
      // and so does the first person, so both listings show more than one entry.
      reservations.create(Integer.valueOf(1), now, lisbon, ana);
      reservations.create(Integer.valueOf(2), now, "window seat", lisbon, rui);
      reservations.create(Integer.valueOf(3), now, "aisle seat", berlin, ana);

      FlightFacade flightFacade = ((FlightFacadeHome) ctx.lookup(FlightFacadeHome.JNDI_NAME)).create();
      System.out.println("Flights:");
      for (Iterator i = flightFacade.findAll().iterator(); i.hasNext(); )
      {
         FlightValue flight = (FlightValue) i.next();
         // getreservationss returns an array; Arrays.asList wraps it so that its elements print
         // inside brackets.
         System.out.println("  " + flight + " reservations " + Arrays.asList(flight.getreservationss()));
      }

      PersonFacade personFacade = ((PersonFacadeHome) ctx.lookup(PersonFacadeHome.JNDI_NAME)).create();
      System.out.println("Persons:");
      for (Iterator i = personFacade.findAll().iterator(); i.hasNext(); )
      {
         PersonValue person = (PersonValue) i.next();
         System.out.println("  " + person + " reservations " + Arrays.asList(person.getreservationss()));
      }
      ctx.close();
   }
}
