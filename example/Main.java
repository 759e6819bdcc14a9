/*
 * Writes args[1] through the writer into args[2] using the config in args[0]. It runs the writer
 * once with the file's bytes and once with null, which the tests treat as end of input.
 */
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Logger;

import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;
import writer.Worker;

public class Main {
    public static void main(String[] args) throws Exception {
        Worker worker = new Worker(Logger.getLogger("writer"));
        if (worker.setConfig(args[0]) != RC.CODE_SUCCESS)
            return;
        byte[][] block = {Files.readAllBytes(Paths.get(args[1]))};
        // Only BYTE is served; the one-element array lets the mediator see later changes to
        // block[0].
        worker.setProducer(t -> t == TYPE.BYTE ? () -> block[0] : null);
        try (FileOutputStream out = new FileOutputStream(args[2])) {
            worker.setOutputStream(out);
            worker.execute();
            block[0] = null;
            worker.execute();
        }
    }
}
