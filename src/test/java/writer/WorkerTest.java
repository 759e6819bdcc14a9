/*
 * Tests the writer against lambda producers. connect loads example/writer.cfg, serves only the
 * listed types with a mediator that returns block, and opens a fresh temp file. write sets block,
 * runs execute once and returns the file written so far, with a null block meaning end of input.
 */
package writer;

import static org.junit.Assert.*;
import static ru.spbstu.pipeline.RC.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Logger;

import org.junit.Test;
import ru.spbstu.pipeline.TYPE;

public class WorkerTest {
    private final Worker worker = new Worker(Logger.getLogger("test"));
    private Object block;
    private File out;

    private void connect(TYPE... types) throws Exception {
        out = File.createTempFile("out", null);
        out.deleteOnExit();
        assertEquals(CODE_SUCCESS, worker.setConfig("example/writer.cfg"));
        worker.setProducer(t -> Arrays.asList(types).contains(t) ? () -> block : null);
        worker.setOutputStream(new FileOutputStream(out));
    }

    private byte[] write(Object data) throws Exception {
        block = data;
        assertEquals(CODE_SUCCESS, worker.execute());
        return Files.readAllBytes(out.toPath());
    }

    @Test
    public void holdsBytesUntilBufferIsFullAndFlushesRestAtEnd() throws Exception {
        connect(TYPE.BYTE);
        byte[] in = {1, 2, 3, 4, 5, 6};
        // Four of the six bytes reach the file first; the other two arrive only after the null
        // block.
        assertEquals(4, write(in).length);
        assertArrayEquals(in, write(null));
    }

    @Test
    public void agreesFirstCommonTypeAndConvertsIt() throws Exception {
        connect(TYPE.CHAR, TYPE.BYTE, TYPE.SHORT);
        // Shorts are expected in big-endian order, so 0x0102 gives 1, 2.
        write(new short[]{0x0102, 0x0304});
        assertArrayEquals(new byte[]{1, 2, 3, 4}, write(null));
        connect(TYPE.CHAR);
        write(new char[]{'A'});
        assertArrayEquals(new byte[]{0, 'A'}, write(null));
    }

    @Test
    public void reportsMistakes() throws Exception {
        connect(TYPE.BYTE);
        // A closed stream makes the next execute fail to write.
        FileOutputStream closed = new FileOutputStream(out);
        closed.close();
        worker.setOutputStream(closed);
        block = new byte[5];
        assertEquals(CODE_FAILED_TO_WRITE, worker.execute());
        assertEquals(CODE_INVALID_ARGUMENT, worker.setOutputStream(null));
        assertEquals(CODE_FAILED_PIPELINE_CONSTRUCTION, worker.setProducer(t -> null));
        assertEquals(CODE_CONFIG_FILE_ERROR, worker.setConfig("missing.cfg"));
        // A line with three parts and an unknown key are both grammar errors. An empty file gives
        // no lines, so the worker's own check gets an empty map and reports a semantic error.
        for (String text : new String[]{"BUFFER_SIZE = 4 = 4", "SIZE = 4", ""}) {
            Files.write(out.toPath(), text.getBytes());
            assertEquals(text.isEmpty() ? CODE_CONFIG_SEMANTIC_ERROR : CODE_CONFIG_GRAMMAR_ERROR,
                    worker.setConfig(out.getPath()));
        }
    }
}
