package com.telmero.peldanor.interfaces;

/*
 * Interface for listening incoming request
 */
public interface IncomeRequestListener {
	/**
	 * Called with the sender and the integer code of an incoming request.
	 */
	public void inComingRequest(String requestFrom, int request );
}
