// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): the app only declares a field of this type.
package com.just.agentweb;

public final class AgentWeb {
}
