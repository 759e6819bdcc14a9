// Stand-in for the pipeline framework.
package ru.spbstu.pipeline;

public enum TYPE { BYTE, SHORT, CHAR }
