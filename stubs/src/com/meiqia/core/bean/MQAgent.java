/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * a customer-service agent. No agent is ever reached in this build; an online client
 * gets an agent with no details.
 */
package com.meiqia.core.bean;

public class MQAgent {
}
