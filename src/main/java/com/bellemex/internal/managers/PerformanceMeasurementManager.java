/*
 * Tracks started PerfReq measurements and hands out each finished one, meaning its status is no
 * longer UNKNOWN, exactly once in insertion order, removing it from the list. Unfinished ones stay
 * until they finish; CopyOnWriteArrayList allows removing during the loop.
 */
package com.bellemex.internal.managers;

import com.bellemex.internal.entity.PerfReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PerformanceMeasurementManager {

	private List<PerfReq> activeRequests = new CopyOnWriteArrayList<PerfReq>();

	public PerfReq getNewPerfRequest() {
		PerfReq request = new PerfReq();
		request.start();
		addActivePerfReq(request);

		return request;
	}

	public PerfReq getFinishedRequest() {
		for(PerfReq perfReq : activeRequests) {
			if (perfReq.getStatus() != PerfReq.PerformanceStatus.UNKNOWN) {
				activeRequests.remove(perfReq);
				return perfReq;
			}
		}

		return null;
	}
	
	private void addActivePerfReq(PerfReq perfReq) {
		activeRequests.add(perfReq);
	}

}
