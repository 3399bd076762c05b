/*
 * Describes a screen transition as prev and next ids, an isSaveStack flag, a stackDeleteCount and
 * an optional data payload of any type. The five constructors cover the combinations, and any
 * value not passed defaults to false, 0 or null. No field has a setter, so a CommandScreen does
 * not change after construction.
 */
package com.selberia.veterxhospitalmap.datastructure;

public class CommandScreen {
	private int prev;
	private int next;
	private boolean isSaveStack;
	private int stackDeleteCount;
    private Object data;
	
	public CommandScreen(int prev, int next) {
		this.prev = prev;
		this.next = next;
		this.isSaveStack = false;
		this.stackDeleteCount = 0;
        this.data = null;
	}
	
	public CommandScreen(int prev, int next, boolean isSaveStack) {
		this.prev = prev;
		this.next = next;
		this.isSaveStack = isSaveStack;
		this.stackDeleteCount = 0;
        this.data = null;
	}
	
	public CommandScreen(int prev, int next, boolean isSaveStack, Object data) {
		this.prev = prev;
		this.next = next;
		this.isSaveStack = isSaveStack;
		this.stackDeleteCount = 0;
		this.data = data;
	}
	
	public CommandScreen(int prev, int next, boolean isSaveStack, int stackDeleteCount) {
		this.prev = prev;
		this.next = next;
		this.isSaveStack = isSaveStack;
		this.stackDeleteCount = stackDeleteCount;
        this.data = null;
	}
	
	/**
	 * The only constructor that sets every field; the others are shorthands using the defaults.
	 */
	public CommandScreen(int prev, int next, boolean isSaveStack, int stackDeleteCount, Object data) {
		this.prev = prev;
		this.next = next;
		this.isSaveStack = isSaveStack;
		this.stackDeleteCount = stackDeleteCount;
		this.data = data;
	}

	public int getPrev() {
		return prev;
	}
	
	public int getNext() {
		return next;
	}

    public boolean getIsSaveStack() {
        return isSaveStack;
    }
	
	public int getStackDeleteCount() {
		return stackDeleteCount;
	}
	
	public Object getData() {
		return data;
	}
}
