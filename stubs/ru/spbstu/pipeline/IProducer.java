// Stand-in for the pipeline framework.
package ru.spbstu.pipeline;

public interface IProducer {
    IMediator getMediator(TYPE type);
}
