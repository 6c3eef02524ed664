/*
 * Text helpers that split saved script and ini content into lines and pick pieces out of them with
 * StringTokenizer and indexOf. splitStrings turns file content into tokens, and getItems and
 * getChars then keep the lines that start with "[WORLDITEM" or "[WORLDCHAR". getID takes the id
 * from such a line, and getParameter and getArgument split "key=value" lines. The methods keep no
 * state, so one instance can serve every caller.
 */
package Alrovo.SphereManager;

import java.util.StringTokenizer;
import java.util.Vector;

public class FileParser {

    /**
     * Each character of delimiters is a separator and empty tokens are dropped, so "a\n\nb" split
     * on "\n" gives {"a","b"}. Counting the tokens first sizes the array exactly.
     */
    public String[] splitStrings(String content, String delimiters){

        StringTokenizer st = new StringTokenizer(content, delimiters);
        String[] strings = new String[st.countTokens()];

        for (int i = 0; i < strings.length; i++){

            strings[i] = st.nextToken();

        }

        return strings;

    }

    /**
     * Returns the text before the first "=". The tokenizer throws if location is empty or holds
     * only "=" characters.
     */
    public String getParameter(String location){

        StringTokenizer st = new StringTokenizer(location, "=");

        return st.nextToken();

    }

    /**
     * Returns the second "="-separated token, or "" when the line has no value, as in "key" or
     * "key=".
     */
    public String getArgument(String location){

         StringTokenizer st = new StringTokenizer(location, "=");
         st.nextToken();
         String argument = "";

         if(st.hasMoreTokens()){argument = st.nextToken();}

         return argument;

    }

    /**
     * Copies everything before the first "]" in lower case. With no "]", indexOf gives -1 and the
     * result is "".
     */
    public String getAccountName(String content){

        String name = "";

        for (int j = 0; j < (content.indexOf("]")); j++){ name += String.valueOf(content.charAt(j)); }

        return name.toLowerCase();
    }

    /**
     * Same scan, up to the first "[". Content without "[" yields "".
     */
    public String getHeader(String content){

        String header = "";

        for (int j = 0; j < (content.indexOf("[")); j++){ header += content.charAt(j); }

        return header;

    }

    /**
     * Works in two passes. The first counts the lines starting with "[WORLDITEM" to size the
     * array. The second fills it, resuming after the last match through startFrom, so the matches
     * keep their file order and each is copied once.
     */
    public String[] getItems(String[] strings){

        int numItems = 0;

        for(int i = 0; i < strings.length; i++){

            if(strings[i].indexOf("[WORLDITEM") == 0){ numItems++; }

        }

        String[] items = new String[numItems];

        int startFrom = 0;

        for(int i = 0; i < items.length; i++){

            for(int j = startFrom; j < strings.length; j++){

                if(strings[j].indexOf("[WORLDITEM") == 0){ items[i] = strings[j]; startFrom = j+1; break; }
    
            }

        }

        return items;

    }

    /**
     * Same two-pass scan as getItems, for lines starting with "[WORLDCHAR".
     */
    public String[] getChars(String[] strings){

        int numItems = 0;

        for(int i = 0; i < strings.length; i++){

            if(strings[i].indexOf("[WORLDCHAR") == 0){ numItems++; }

        }

        String[] items = new String[numItems];

        int startFrom = 0;

        for(int i = 0; i < items.length; i++){

            for(int j = startFrom; j < strings.length; j++){

                if(strings[j].indexOf("[WORLDCHAR") == 0){ items[i] = strings[j]; startFrom = j+1; break; }

            }

        }

        return items;

    }

    /**
     * vals must be at least as long as args. The loop does not stop at a match, so for a repeated
     * key the last non-null value wins; no match gives "".
     */
    public String getValueFor(String[] args, String[] vals, String value){

        String realval = "";

        for(int i = 0; i < args.length; i++){

            if((vals[i] != null) && (args[i].equals(value))){

                realval = vals[i];

            }

        }

        return realval;

    }

    /**
     * For each line whose text before "[" equals headertofind, collects everything after that "["
     * to the end of the line, so "x[abc]" with header "x" adds "abc]". A line without "[" has
     * header "", so it matches only an empty headertofind and is then added whole.
     */
    public Vector selectFrom(String headertofind, Vector text){

        Vector selected = new Vector();

        for (int i = 0; i < text.size(); i++){

            String header = "";

            for (int j = 0; j < ((String)text.get(i)).indexOf("["); j++){ header += ((String)text.get(i)).charAt(j); }

            if(header.equals(headertofind)){

                String accname = "";

                for (int j = (((String)text.get(i)).indexOf("[")+1); j < (((String)text.get(i)).length()); j++){
                    accname += ((String)text.get(i)).charAt(j);
                }

                selected.add(accname);

            }

        }

        return selected;

    }

    /**
     * Returns the text from index 11 up to the first "]", so "[WORLDITEM abc]" gives "abc".
     * Without a "]" the result is "".
     */
    public String getID(String value){
    
        String val = "";

        // Skips the 11-character "[WORLDITEM " / "[WORLDCHAR " prefix
        for(int i = 11; i < value.indexOf("]"); i++){ val += String.valueOf(value.charAt(i)); }

        return val;
    }


}
