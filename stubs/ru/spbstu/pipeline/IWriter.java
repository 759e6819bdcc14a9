// Stand-in for the pipeline framework.
package ru.spbstu.pipeline;

import java.io.FileOutputStream;

public interface IWriter {
    RC setOutputStream(FileOutputStream stream);

    RC execute();
}
