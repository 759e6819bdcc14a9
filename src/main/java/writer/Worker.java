/*
 * Writes pipeline data to a file through a fixed-size byte buffer. set_specific_params reads
 * BUFFER_SIZE and allocates the buffer, and setOutputStream supplies the target; both must run
 * before execute. Each execute converts the mediator's data for the agreed type to bytes and
 * appends them, writing the buffer out whenever it fills. A null chunk writes out the remainder.
 */
package writer;

import BaseWorker.BasePipelineStep;
import BaseWorker.BufConverter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.spbstu.pipeline.IWriter;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

public class Worker extends BasePipelineStep implements IWriter {
    private static final TYPE[] input_types = {TYPE.SHORT, TYPE.BYTE, TYPE.CHAR};

    private static final Grammar grammar = new Grammar();
    private FileOutputStream stream;

    private int current_size = 0;
    private byte[] buffer;
    private int buffer_size;

    public Worker(Logger log) {
        super(log, input_types, grammar);
    }

    @Override
    protected RC set_specific_params(Map<String, String> params) {
        Config config = new Config();
        // Keeps the loader's result in code, which execute returns when it finishes; a missing
        // BUFFER_SIZE overrides it.
        this.code = config.load_params(params);
        if (config.get(Grammar.GRAMMAR.BUFFER_SIZE.getName()) == null)
            return this.code = RC.CODE_CONFIG_SEMANTIC_ERROR;

        this.buffer_size = (Integer) config.get(Grammar.GRAMMAR.BUFFER_SIZE.getName());
        this.buffer = new byte[this.buffer_size];

        return RC.CODE_SUCCESS;
    }

    @Override
    public RC setOutputStream(FileOutputStream fileOutputStream) {
        if (fileOutputStream == null) {
            this.code = RC.CODE_INVALID_ARGUMENT;
            log.log(Level.SEVERE, this.code.name());
        }
        this.stream = fileOutputStream;

        return this.code;
    }

    @Override
    public RC execute() {
        switch (agreed_type) {
            case BYTE:
                data = (byte[]) this.mediator.getData();
                break;
            case SHORT:
                data = BufConverter.short_to_byte((short[]) mediator.getData());
                break;
            case CHAR:
                data = BufConverter.char_to_byte((char[]) mediator.getData());
                break;
        }

        // no more data: write out whatever is still buffered
        if (data == null)
            return this.flush();

        // With BUFFER_SIZE 4 and a 10-byte chunk, bytes 5 and 9 each trigger a write of 4, and 2
        // bytes stay buffered.
        for (byte b : data) {
            // The check comes before appending, so a full buffer waits until another byte or the
            // end of data.
            if (full())
                if (this.flush() != RC.CODE_SUCCESS) {
                    log.log(Level.SEVERE, this.code.name());
                    return this.code;
                }
            buff_append(b);
        }

        log.log(Level.INFO, this.code.name());
        return this.code;
    }

    private void buff_append(byte data) {
        if (this.current_size < this.buffer_size)
            this.buffer[this.current_size++] = data;
    }

    private boolean full() {
        return this.current_size == this.buffer_size;
    }

    private RC flush() {
        try {
            stream.write(this.buffer, 0, this.current_size);
            stream.flush();
            // Reset only after a successful write, so a failed write leaves the buffered bytes in
            // place.
            this.current_size = 0;
        } catch (IOException e) {
            this.code = RC.CODE_FAILED_TO_WRITE;
            return this.code;
        }
        return RC.CODE_SUCCESS;
    }
}
