/*
 * Checks, without the container, how a PersonValue records changes to its reservation list in the
 * added, removed and updated sets, and that a copy keeps its own lists. JUnit makes a new instance
 * per test, so each test starts with an empty value. a and b have ids 1 and 2.
 */
package ejb.persons.entity;

import static ejb.EmbeddedAirline.ids;
import static org.junit.Assert.assertEquals;

import ejb.reservations.entity.ReservationLightValue;

import org.junit.Test;

public class PersonValueTest
{
   private final ReservationLightValue a = new ReservationLightValue(Integer.valueOf(1), null, "a");
   private final ReservationLightValue b = new ReservationLightValue(Integer.valueOf(2), null, "b");
   private final PersonValue value = new PersonValue();

   @Test
   public void newReservationIsAddedAndLeavesNoTraceWhenRemoved()
   {
      value.addreservations(a);
      // A reservation that is only added stays out of updated.
      value.updatereservations(a);
      assertEquals("[1] added [1] removed [] updated []", state());
      value.removereservations(a);
      assertEquals("[] added [] removed [] updated []", state());
      value.addreservations(a);
      assertEquals("[1] added [1] removed [] updated []", state());
   }

   @Test
   public void loadedReservationIsTrackedAsRemovedOrUpdated()
   {
      value.addreservations(a);
      value.addreservations(b);
      // cleanreservations empties the tracking sets but keeps the list, so a and b count as
      // loaded.
      value.cleanreservations();
      assertEquals("[1, 2] added [] removed [] updated []", state());
      value.removereservations(a);
      value.updatereservations(b);
      assertEquals("[2] added [] removed [1] updated [2]", state());
      // Re-adding a takes it out of removed and, as expected, lists it under updated rather than
      // added.
      value.addreservations(a);
      value.removereservations(b);
      assertEquals("[1] added [] removed [2] updated [1]", state());
      // b moves from removed to updated while staying out of the list.
      value.updatereservations(b);
      assertEquals("[1] added [] removed [] updated [1, 2]", state());
   }

   @Test
   public void copyKeepsItsOwnReservations()
   {
      value.addreservations(a);
      // Adding b to the copy leaves the original's state unchanged.
      new PersonValue(value).addreservations(b);
      assertEquals("[1] added [1] removed [] updated []", state());
   }

   private String state()
   {
      return ids(value.getreservationss()) + " added " + ids(value.getAddedreservationss())
         + " removed " + ids(value.getRemovedreservationss()) + " updated " + ids(value.getUpdatedreservationss());
   }
}
