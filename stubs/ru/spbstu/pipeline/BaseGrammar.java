// Stand-in for the pipeline framework.
package ru.spbstu.pipeline;

import java.util.Arrays;

public class BaseGrammar {
    private final String[] tokens;

    public BaseGrammar(String[] tokens) {
        this.tokens = tokens;
    }

    public boolean contains(String key) {
        return Arrays.asList(tokens).contains(key);
    }
}
