package ejb.persons.entity;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *  Looks up the Person local home under its component name.
 */
public class PersonUtil
{
   private static PersonLocalHome localHome = null;

   public static PersonLocalHome getLocalHome()
      throws NamingException
   {
      if (localHome == null)
      {
         localHome = (PersonLocalHome) new InitialContext().lookup(PersonLocalHome.COMP_NAME);
      }
      return localHome;
   }
}
