/*
 * Declares BUFFER_SIZE as the single config token and passes that token list to the base grammar.
 */
package writer;

import ru.spbstu.pipeline.BaseGrammar;

public class Grammar extends BaseGrammar {

    /**
     * Built from the enum, so the accepted token text matches the name Config checks.
     */
    static final String[] tokens = {
            Grammar.GRAMMAR.BUFFER_SIZE.getName()
    };

    public enum GRAMMAR {
        BUFFER_SIZE("BUFFER_SIZE");

        private final String name;

        GRAMMAR(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public Grammar()
    {
        super(tokens);
    }
}
