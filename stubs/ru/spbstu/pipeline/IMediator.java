// Stand-in for the pipeline framework.
package ru.spbstu.pipeline;

public interface IMediator {
    Object getData();
}
