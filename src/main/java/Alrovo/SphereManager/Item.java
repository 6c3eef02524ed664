package Alrovo.SphereManager;

import java.util.Hashtable;

/**
 * Item parameters held in a Hashtable keyed by the Short PARAM_ constants.
 */
public class Item extends Hashtable
{
   /**
    * Lookups use Short.equals, so any Short with the same value finds the entry.
    */
   static final Short PARAM_SERIAL = new Short( (short)1 );
   static final Short PARAM_CONT = new Short( (short)2 );
   static final Short PARAM_ID = new Short( (short)3 ); 

   //Is this item parsed yet?
   boolean parsed = false;
   
   //The unparsed item, still a string.
   String unparsedItem;
   
   //Creates an item from its serial and its unparsed text, then parses it.
   public Item( String serial, String unparsedItem )
   {
      put( PARAM_SERIAL, serial );
      this.unparsedItem = unparsedItem;
      // unparsedItem is assigned before parsing, so it is available when parseItem runs.
      parseSelf();
   }

   //Fills the item's parameters from its unparsed text.
   public void parseSelf()
   {
      FileParser.parseItem( this );
   }

   //Get a specific parameter with a given key
   public String getParameter( Short param )
   {
      return (String)get( param );
   } 

   //Change the value of one of the parameters of the item. Be careful about using this method
   //as it may break the item permanently. Also, there is no enforcement of a UID system.
   public void setParameter( Short param, String value )
   {
      put( param, value );
   }

   //Get the ID number of the item. This is used in the item list to display the item
   //on the display panel.
   public String toString()
   {
      // Returns null while no ID parameter has been set.
      return getParameter( PARAM_ID );
   } 


}
