/*
 * Holds one character as a Hashtable keyed by the PARAM_ Short constants. Scalar fields are
 * Strings, while PARAM_EVENTS, PARAM_TAGS and PARAM_UNKNOWNS each map to a Vector that the add,
 * remove and edit methods change in place. The constructor stores the serial and three empty
 * lists, then parseSelf hands the raw text to FileParser.parseChar and discards it.
 */
package Alrovo.SphereManager;

import java.util.Hashtable;
import java.util.Vector;

	public class Char extends Hashtable
	{
		/**
		 * Keys are Short objects, and Hashtable lookups use equals, so a new Short with the same
		 * value finds the same entry. The skills PARAM_ALCHEMY through PARAM_NECROMANCY take the
		 * unbroken range 27 to 76, fifty keys in all.
		 */
		static final Short PARAM_CREATE = new Short( (short)1 ), PARAM_SERIAL = new Short( (short)2 ),
		                   PARAM_ID = new Short( (short)3 ), PARAM_NAME = new Short( (short)4 ),
		                   PARAM_COLOR = new Short( (short)5 ), PARAM_TIMER = new Short( (short)6 ),
		                   PARAM_ACCOUNT = new Short( (short)7 ), PARAM_DEATHS = new Short( (short)8 ),
		                   PARAM_KILLS = new Short( (short)9 ), PARAM_P = new Short( (short)10 ),
		                   PARAM_TITLE = new Short( (short)11 ), PARAM_DIR = new Short( (short)12 ),
		                   PARAM_OBODY = new Short( (short)13 ), PARAM_OSKIN = new Short( (short)14 ),
		                   PARAM_EVENTS = new Short( (short)15 ), PARAM_FLAGS = new Short( (short)16 ),
		                   PARAM_HITS = new Short( (short)17 ), PARAM_STAM = new Short( (short)18 ),
		                   PARAM_MANA = new Short( (short)19 ), PARAM_FOOD = new Short( (short)20 ),
		                   PARAM_HOME = new Short( (short)21 ), PARAM_STR = new Short( (short)22 ),
		                   PARAM_INT = new Short( (short)23 ), PARAM_DEX = new Short( (short)24 ),
		                   PARAM_KARMA = new Short( (short)25 ), PARAM_FAME = new Short( (short)26 ),
		    
		                   PARAM_ALCHEMY = new Short( (short)27 ), PARAM_ANATOMY = new Short( (short)28 ),
		                   PARAM_ANIMALLORE = new Short( (short)29 ), PARAM_ITEMID = new Short( (short)30 ),
		                   PARAM_ARMSLORE = new Short( (short)31 ), PARAM_PARRYING = new Short( (short)32 ),
		                   PARAM_BEGGING = new Short( (short)33 ), PARAM_BLACKSMITHING = new Short( (short)34 ),
		                   PARAM_BOWCRAFT = new Short( (short)35 ), PARAM_PEACEMAKING = new Short( (short)36 ),
		                   PARAM_CAMPING = new Short( (short)37 ), PARAM_CARPENTRY = new Short( (short)38 ),
		                   PARAM_CARTOGRAPHY = new Short( (short)39 ), PARAM_COOKING = new Short( (short)40 ),
		    
		                   PARAM_DETECTINGHIDDEN = new Short( (short)41 ), PARAM_ENTICEMENT = new Short( (short)42 ),
		                   PARAM_EVALUATINGINTEL = new Short( (short)43 ), PARAM_HEALING = new Short( (short)44 ),
		                   PARAM_FISHING = new Short( (short)45 ), PARAM_FORENSICS = new Short( (short)46 ),
		                   PARAM_HERDING = new Short( (short)47 ), PARAM_HIDING = new Short( (short)48 ),
		                   PARAM_PROVOCATION = new Short( (short)49 ), PARAM_INSCRIPTION = new Short( (short)50 ),
		                   PARAM_LOCKPICKING = new Short( (short)51 ), PARAM_MAGERY = new Short( (short)52 ),
		                   PARAM_MAGICRESISTANCE = new Short( (short)53 ), PARAM_TACTICS = new Short( (short)54 ),
		                   PARAM_SNOOPING = new Short( (short)55 ), PARAM_MUSICIANSHIP = new Short( (short)56 ),
		                   PARAM_POISONING = new Short( (short)57 ), PARAM_ARCHERY = new Short( (short)58 ),
		                   PARAM_SPIRITSPEAK = new Short( (short)59 ), PARAM_STEALING = new Short( (short)60 ),
		                   PARAM_TAILORING = new Short( (short)61 ), PARAM_TAMING = new Short( (short)62 ),
		                   PARAM_TASTEID = new Short( (short)63 ), PARAM_TINKERING = new Short( (short)64 ),
		                   PARAM_TRACKING = new Short( (short)65 ), PARAM_VETERINARY = new Short( (short)66 ),
		                   PARAM_SWORDSMANSHIP = new Short( (short)67 ), PARAM_MACEFIGHTING = new Short( (short)68 ),
		                   PARAM_FENCING = new Short( (short)69 ), PARAM_WRESTLING = new Short( (short)70 ),
		                   PARAM_LUMBERJACKING = new Short( (short)71 ), PARAM_MINING = new Short( (short)72 ),
		                   PARAM_MEDITATION = new Short( (short)73 ), PARAM_STEALTH = new Short( (short)74 ),
		                   PARAM_REMOVETRAP = new Short( (short)75 ), PARAM_NECROMANCY = new Short( (short)76 ),
		    
		                   PARAM_TAGS = new Short( (short)77 ), PARAM_UNKNOWNS = new Short( (short)78 );
		
		
		/**
		 * Each STATF_ value is a distinct power of two, from 2^0 up to 2^31, so several flags can
		 * be held together in one long mask. STATF_ONHORSE is 2147483648, one above the int
		 * maximum of 2147483647, which is why it needs the l suffix.
		 */
		static final long STATF_INVUL = 1, STATF_DEAD = 2,
		                  STATF_FREEZE = 4, STATF_INVISIBLE = 8,
		                  STATF_SLEEPING = 16, STATF_WAR = 32,
		                  STATF_REACTIVE = 64, STATF_POISONED = 128,
		                  STATF_NIGHTSIGHT = 256, STATF_REFLECTION = 512,
		                  STATF_POLYMORPH = 1024, STATF_INCOGNITO = 2048,
		                  STATF_SPIRITSPEAK = 4096, STATF_INSUBSTANTIAL = 8192,
		    
		                  STATF_EMOTEACTION = 16384, STATF_COMMCRYSTAL = 32768,
		                  STATF_HASSHIELD = 65536, STATF_SCRIPT_PLAY = 131072,
		                  STATF_STONE = 262144, STATF_SCRIPT_REC = 524288,
		                  STATF_FLY = 1048576, STATF_RESPAWNNPC = 2097152,
		                  STATF_HALLUCINATING = 4194304, STATF_HIDDEN = 8388608,
		                  STATF_INDOORS = 16777216, STATF_CRIMINAL = 33554432,
		                  STATF_CONJURED = 67108864, STATF_PET = 134217728,
		                  STATF_SPAWNED = 268435456, STATF_SAVEPARITY = 536870912,
		                  STATF_RIDDEN = 1073741824, STATF_ONHORSE = 2147483648l;
		
		/**
		 * parsed becomes true only in parseSelf, and after that unparsedCharacter is empty.
		 */
		boolean parsed;
		String unparsedCharacter;
		
		public Char( String serial, String unparsedCharacter )
		{
			parsed = false;
			setParameter( PARAM_SERIAL, serial );
			this.unparsedCharacter = unparsedCharacter;
			// The three lists exist before parseSelf, so getEvents, getTags and getUnknowns return
			// a list, not null, from the start of parsing.
			setEvents( new Vector() );
			setTags( new Vector() );
			setUnknowns( new Vector() );
			parseSelf();
		}
		
		public void parseSelf()
		{
			FileParser.parseChar( this );
			// The raw text is dropped once parsed, so calling parseSelf again hands the parser an
			// empty string.
			unparsedCharacter = "";
			parsed = true;
		}
		
		public void setParameter( Short param, String argument )
		{
			// Hashtable rejects null, so a null argument throws NullPointerException; use
			// removeParameter to clear a field instead.
			put( param, argument );
		}
		
		public String getParameter( Short param )
		{
			// Only scalar keys can be read here. The three list keys hold Vectors, and casting one
			// to String throws ClassCastException.
			return (String)get( param );
		}
		
		public void removeParameter( Short param )
		{
			remove( param );
		}
		
		public void setEvents( Vector events )
		{
			// The Vector itself is stored, so later changes to that Vector show up in the
			// character.
			put( PARAM_EVENTS, events );
		}
		
		public Vector getEvents()
		{
			return (Vector)get( PARAM_EVENTS );
		}
		
		public void setTags( Vector tags )
		{
			put( PARAM_TAGS, tags );
		}
		
		public Vector getTags()
		{
			return (Vector)get( PARAM_TAGS );
		}
		
		public void setUnknowns( Vector unknowns )
		{
			put( PARAM_UNKNOWNS, unknowns );
		}
		
		public Vector getUnknowns()
		{
			return (Vector)get( PARAM_UNKNOWNS );
		}
		
		public void addEvent( String event )
		{
			// The stored Vector is changed in place, so no setEvents call is needed afterwards.
			// Duplicates are allowed.
			getEvents().add( event );
		}
		
		public void removeEvent( String event )
		{
			// Only the first equal entry is removed.
			getEvents().remove( event );
		}
		
		public void editEvent( String event, String newValue )
		{
			// Removes the first match and appends newValue at the end, so the edited entry moves
			// to last place. If the event is absent, newValue is still added.
			getEvents().remove( event );
			getEvents().add( newValue );
		}
		
		public void addTag( Tag tag )
		{
			getTags().add( tag );
		}
		
		public void removeTag( Tag tag )
		{
			// Matching relies on Tag's equals.
			getTags().remove( tag );
		}
		
		public void editTag( Tag tag, Tag newValue )
		{
			// Works like editEvent: the new tag goes to the end and is added even when the old tag
			// was not found.
			getTags().remove( tag );
			getTags().add( newValue );
		}
		
		public void addUnknown( String unknown )
		{
			getUnknowns().add( unknown );
		}
	}
