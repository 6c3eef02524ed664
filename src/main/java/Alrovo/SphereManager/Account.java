/*
 * Stores one account as a Hashtable keyed by the PARAM_ Short constants. Values are Strings,
 * except PARAM_CHARUID, which maps to a Vector of character UIDs. An account is built either from
 * a bracketed file entry or from a bare name; for a file entry, the name is cut out and the rest
 * of the text goes to FileParser.parseAccount through parseSelf. Hashtable rejects null keys and
 * values, so setting any parameter to null throws NullPointerException.
 */
package Alrovo.SphereManager;

import java.util.Hashtable;
import java.util.Vector;

	public class Account extends Hashtable
	{
		static final String PLEVEL_GUEST = "0", PLEVEL_PLAYER = "1", PLEVEL_COUNSELOR = "2",
		                    PLEVEL_SEER = "3", PLEVEL_GM = "4", PLEVEL_DEVELOPER = "5", PLEVEL_ADMIN = "6", PLEVEL_OWNER = "7";
		
		static final Short  PARAM_NAME = new Short( (short)1 ), PARAM_PLEVEL = new Short( (short)2 ), PARAM_PRIV = new Short( (short)3 ),
		                    PARAM_PASSWORD = new Short( (short)4 ), PARAM_TOTALCONNECTTIME = new Short( (short)5 ),
		                    PARAM_LASTCONNECTTIME = new Short( (short)6 ), PARAM_LASTCHARUID = new Short( (short)7 ),
		                    PARAM_CHARUID = new Short( (short)8 ), PARAM_FIRSTCONNECTDATE = new Short( (short)9 ),
		                    PARAM_FIRSTIP = new Short( (short)10 ), PARAM_LASTCONNECTDATE = new Short( (short)11 ),
		                    PARAM_LASTIP = new Short( (short)12 ), PARAM_LANG = new Short( (short)13 ), PARAM_EMAIL = new Short( (short)14 ),
		                    PARAM_CHATNAME = new Short( (short)15 ), PARAM_JAIL = new Short( (short)16 ), PARAM_BLOCK = new Short( (short)17 );
		
		boolean parsed;
		String unparsedAccount;
		
		public Account( String accountFileEntry )
		{
			parsed = false;
			// For "[bob]" followed by snewline and "PLEVEL=1", the name is "bob". An entry with no
			// "]" makes indexOf return -1, and substring then throws.
			setParameter( PARAM_NAME, accountFileEntry.substring( 1, accountFileEntry.indexOf( "]" ) ) );
			// The text starts one character after the point where snewline begins. When snewline
			// is absent, indexOf gives -1, the start becomes 0, and the whole entry is kept.
			unparsedAccount = accountFileEntry.substring( accountFileEntry.indexOf( DataManager.snewline )+1, accountFileEntry.length() );
			// The list is stored before parseSelf, so getCharUIDs returns a list rather than null
			// from the start of parsing.
			setCharUIDs( new Vector() );
			parseSelf();
		}
		
		public Account( String name, boolean parsed )
		{
			this.parsed = false;
			put( PARAM_NAME, name );
			setCharUIDs( new Vector() );
			this.parsed = parsed;
		}
		
		public void parseSelf()
		{
			FileParser.parseAccount( this );
			unparsedAccount = "";
			parsed = true;
		}
		
		public String toString()
		{
			return getParameter( PARAM_NAME );
		}
		
		/**
		 * Accounts match on name alone, and the match is case-sensitive. A missing name on this
		 * account throws NullPointerException.
		 */
		public boolean equals( Account account )
		{
			if( toString().equals( account.toString() ) )
				return true;
			return false;
		}
		
		public void addCharacter( String charUid )
		{
			Vector charUIDs = getCharUIDs();
			// Duplicates are not checked, so the same UID can be listed twice; removeCharacter
			// then drops only the first match.
			charUIDs.add( charUid );
			setCharUIDs( charUIDs );
		}
		
		public void removeCharacter( String charUid )
		{
			Vector charUIDs = getCharUIDs();
			charUIDs.remove( charUid );
			setCharUIDs( charUIDs );
		}
		
		public int characterAmount()
		{
			return getCharUIDs().size();
		}
		
		public void setParameter( Short param, String argument )
		{
			put( param, argument );
		}
		
		public String getParameter( Short param )
		{
			// The cast to String means PARAM_CHARUID must be read through getCharUIDs, or a
			// ClassCastException follows.
			return (String)get( param );
		}
		
		public void removeParameter( Short param )
		{
			remove( param );
		}
		
		public void setCharUIDs( Vector charUIDs )
		{
			put( PARAM_CHARUID, charUIDs );
		}
		
		public Vector getCharUIDs()
		{
			return (Vector)get( PARAM_CHARUID );
		}
	}
