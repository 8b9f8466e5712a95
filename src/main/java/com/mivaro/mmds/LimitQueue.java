package com.mivaro.mmds;

import java.util.LinkedList;
import java.util.Queue;

/**
 * FIFO queue that holds at most {@code limit} elements: offering to a full queue drops the oldest.
 */
public class LimitQueue<E> {
    private int limit;
    private LinkedList<E> queue = new LinkedList<E>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public boolean offer(E e) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    public E poll() {
        return queue.poll();
    }

    public int size() {
        return queue.size();
    }

    public Queue<E> getQueue() {
        return queue;
    }
}
