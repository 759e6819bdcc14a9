/*
 * Base for pipeline steps. setConfig reads a key=value file, checks each key against the grammar
 * and passes the map to the subclass's set_specific_params. setProducer keeps the mediator for the
 * first input type the producer serves. Errors found here go through fail, which records them in
 * code and logs them at SEVERE.
 */
package BaseWorker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.spbstu.pipeline.BaseGrammar;
import ru.spbstu.pipeline.IMediator;
import ru.spbstu.pipeline.IProducer;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

public abstract class BasePipelineStep {
    protected final Logger log;
    protected RC code = RC.CODE_SUCCESS;
    protected TYPE agreed_type;
    protected IMediator mediator;
    protected byte[] data;
    private final TYPE[] input_types;
    private final BaseGrammar grammar;

    protected BasePipelineStep(Logger log, TYPE[] input_types, BaseGrammar grammar) {
        this.log = log;
        this.input_types = input_types;
        this.grammar = grammar;
    }

    protected abstract RC set_specific_params(Map<String, String> params);

    public RC setConfig(String path) {
        Map<String, String> params = new HashMap<>();
        try {
            for (String line : Files.readAllLines(Paths.get(path))) {
                // A line like "a = 4 = 4" splits into three parts and a blank line into one part,
                // so both fail. A repeated key overwrites its earlier value.
                String[] kv = line.split("=");
                if (kv.length != 2 || !grammar.contains(kv[0].trim()))
                    return fail(RC.CODE_CONFIG_GRAMMAR_ERROR);
                params.put(kv[0].trim(), kv[1].trim());
            }
        } catch (IOException e) {
            return fail(RC.CODE_CONFIG_FILE_ERROR);
        }
        return set_specific_params(params);
    }

    public RC setProducer(IProducer producer) {
        // The order of input_types sets the preference; if no type matches, the earlier
        // agreed_type and mediator are kept.
        for (TYPE type : input_types) {
            IMediator m = producer.getMediator(type);
            if (m != null) {
                agreed_type = type;
                mediator = m;
                return RC.CODE_SUCCESS;
            }
        }
        return fail(RC.CODE_FAILED_PIPELINE_CONSTRUCTION);
    }

    private RC fail(RC rc) {
        code = rc;
        log.log(Level.SEVERE, rc.name());
        return rc;
    }
}
