/*
 * Thrown by SettingsManager.getSetting when the requested key holds no value.
 */
package Alrovo.SphereManager;

class NoSuchSettingException extends Exception
{
   public NoSuchSettingException()
   {
      super();
   }

}
