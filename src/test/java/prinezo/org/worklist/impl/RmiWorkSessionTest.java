/*
 * Starts a fresh worklist from worklist.properties on a free port before each test, and drives the
 * alice and bob sessions through a client registry as remote callers do. start builds new stores,
 * locks and engine every time, so each test launches its own items and flow instance ids restart
 * at 1. The tests expect the settings to name the stores alice, bob and accounting and the flows
 * leave-request and expense-claim.
 */
package prinezo.org.worklist.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.security.auth.UserPrincipal;

import prinezo.org.PrineZoException;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;
import prinezo.org.worklist.WorkListException;
import prinezo.org.worklist.WorkSession;

/**
 * Starts the worklist with worklist.properties on a free port and calls it as a client does,
 * through sessions looked up in its registry.
 */
public class RmiWorkSessionTest
{
	//
	// fields

	private Registry registry;
	/**
	 * Remote proxies: arguments and results cross by serialization, so an item a test edits stays
	 * a copy until save or forward sends it back.
	 */
	private WorkSession alice;
	private WorkSession bob;

	/** Orders work items by their attribute "days". */
	static class ByDays implements Comparator, Serializable
	{
		/**
		 * Serializable because getHeaders with a comparator sends it to the server; days compare
		 * as strings, so "10" would sort before "9".
		 */
		public int compare (Object a, Object b)
		{
			return days(a).compareTo(days(b));
		}

		private static String days (Object item)
		{
			return (String) ((InFlowWorkItem) item).getAttributes().get("days");
		}
	}

	@BeforeEach
	public void start ()
		throws Exception
	{
		Properties settings = new Properties();
		try (FileReader in = new FileReader("worklist.properties")) {
			settings.load(in);
		}
		int port;
		// Port 0 lets the system pick a free port, and the socket closes before the registry binds
		// to it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		settings.setProperty("port", "" + port);
		registry = RmiWorkSessionServer.start(settings);
		Registry client = LocateRegistry.getRegistry("localhost", port);
		alice = (WorkSession) client.lookup("alice");
		bob = (WorkSession) client.lookup("bob");
	}

	@AfterEach
	public void stop ()
		throws Exception
	{
		// Unexporting the registry frees its port before the next test creates its own.
		UnicastRemoteObject.unexportObject(registry, true);
	}

	private static String fid (Object item)
	{
		return ((InFlowWorkItem) item).getId().getFID();
	}

	/**
	 * Returns the new flow instance id, such as leave-request-1 for the first launch of a test.
	 */
	private static String launch (WorkSession session, String store, String flow, String days)
		throws Exception
	{
		LaunchItem item = new LaunchItem(flow);
		item.getAttributes().put("days", days);
		return session.launch(store, item);
	}

	//
	// stores and rights

	@Test
	public void storesAndRights ()
		throws Exception
	{
		// Lookup yields a proxy, not the session object itself.
		assertTrue(alice instanceof RmiWorkSession_Stub);
		// Names keep the settings' store order and drop stores without any right, so bob is
		// missing for alice.
		assertEquals(List.of("alice", "accounting"), alice.getStoreNames());
		assertEquals(List.of("bob", "accounting"), bob.getStoreNames());
		assertTrue(alice.checkPermission("accounting", "w"));
		assertFalse(alice.checkPermission("accounting", "d"));
		// A store with no right for the user gives false; only an unknown store throws, as
		// readingIsRefused checks.
		assertFalse(alice.checkPermission("bob", "r"));
		assertEquals(List.of(new UserPrincipal("alice")), List.copyOf(alice.getSubject().getPrincipals()));
	}

	//
	// reading and finding

	@Test
	public void countAndHeaders ()
		throws Exception
	{
		// Worked case: first is leave-request-1 with days 3, second is expense-claim-2 with days
		// 1.
		String first = launch(alice, "alice", "leave-request", "3");
		String second = launch(alice, "alice", "expense-claim", "1");
		assertEquals(2, alice.countWorkItems("alice"));
		List headers = alice.getHeaders("alice", 10);
		assertEquals(List.of(first, second), List.of(fid(headers.get(0)), fid(headers.get(1))));
		List one = alice.getHeaders("alice", 1);
		assertEquals(1, one.size());
		assertEquals(first, fid(one.get(0)));
		// Sorting by days puts "1" before "3" before the cut to one item, so the second launch
		// comes back.
		List sorted = alice.getHeaders("alice", 1, new ByDays());
		assertEquals(1, sorted.size());
		assertEquals(second, fid(sorted.get(0)));
	}

	@Test
	public void getAndFind ()
		throws Exception
	{
		String first = launch(alice, "alice", "leave-request", "3");
		String second = launch(alice, "alice", "expense-claim", "1");
		InFlowWorkItem item = alice.get("alice", first);
		assertEquals("3", item.getAttributes().get("days"));
		// A FlowExpressionId matches the item's id, and a String matches its flow instance id.
		assertEquals(first, fid(alice.get("alice", item.getId())));
		assertEquals(second, fid(alice.get("alice", alice.get("alice", second).getId())));
		// Only expense-claim-2 contains the portion expense.
		List found = alice.findFlowInstance("alice", "expense");
		assertEquals(1, found.size());
		assertEquals(second, fid(found.get(0)));
	}

	@Test
	public void readingIsRefused ()
		throws Exception
	{
		String id = launch(bob, "bob", "leave-request", "3");
		// Throws for an unknown store, for a store without r, and for a store that does not hold
		// the id.
		assertThrows(WorkListException.class, () -> alice.countWorkItems("nobody"));
		assertThrows(WorkListException.class, () -> alice.checkPermission("nobody", "r"));
		assertThrows(WorkListException.class, () -> alice.countWorkItems("bob"));
		assertThrows(WorkListException.class, () -> alice.getHeaders("bob", 10));
		assertThrows(WorkListException.class, () -> alice.get("bob", id));
		assertThrows(WorkListException.class, () -> alice.findFlowInstance("bob", "leave"));
		assertThrows(WorkListException.class, () -> bob.get("bob", "no-such-flow"));
		assertThrows(WorkListException.class, () -> bob.get("accounting", id));
	}

	//
	// locking and saving

	@Test
	public void lockSaveReleaseAndClose ()
		throws Exception
	{
		String id = launch(alice, "accounting", "expense-claim", "3");
		// The lock is keyed by the stored item's id, whether the item was found by string or by
		// FlowExpressionId.
		InFlowWorkItem item = alice.getAndLock("accounting", id);
		item.getAttributes().put("amount", "120");
		alice.save("accounting", item);
		// Bob reads the saved attributes without holding a lock.
		assertEquals("120", bob.get("accounting", id).getAttributes().get("amount"));
		assertThrows(WorkListException.class, () -> bob.getAndLock("accounting", id));
		alice.release("accounting", item);
		bob.getAndLock("accounting", item.getId());
		assertThrows(WorkListException.class, () -> alice.getAndLock("accounting", id));
		// Closing drops every lock bob holds, so alice can lock the item again and save.
		bob.close();
		alice.getAndLock("accounting", item.getId());
		alice.save("accounting", item);
	}

	@Test
	public void lockingIsRefused ()
		throws Exception
	{
		String id = launch(alice, "accounting", "expense-claim", "3");
		InFlowWorkItem item = alice.get("accounting", id);
		// Save and release need the caller's own lock: first none is held, then bob's.
		assertThrows(WorkListException.class, () -> alice.save("accounting", item));
		assertThrows(WorkListException.class, () -> alice.release("accounting", item));
		bob.getAndLock("accounting", id);
		assertThrows(WorkListException.class, () -> alice.save("accounting", item));
		assertThrows(WorkListException.class, () -> alice.release("accounting", item));
		String bobs = launch(bob, "bob", "leave-request", "2");
		// Alice lacks w on bob's store, and nobody names no store at all.
		assertThrows(WorkListException.class, () -> alice.getAndLock("bob", bobs));
		assertThrows(WorkListException.class, () -> alice.getAndLock("nobody", bobs));
	}

	//
	// delegating, launching and finishing

	@Test
	public void launchDelegateAndForward ()
		throws Exception
	{
		// Launchables follow the order of the settings' flows.
		assertEquals(List.of("leave-request", "expense-claim"),
			alice.getLaunchables().stream().map(l -> ((LaunchItem) l).getFlowName()).toList());
		// The launch item arrives as a copy, and its attributes become the new work item's
		// attributes.
		LaunchItem launch = (LaunchItem) alice.getLaunchables().get(0);
		launch.getAttributes().put("days", "3");
		launch.getAttributes().put("reason", "holiday");
		String id = alice.launch("alice", launch);
		InFlowWorkItem item = alice.get("alice", id);
		assertEquals("holiday", item.getAttributes().get("reason"));

		// Delegating moves the item from alice's store to bob's and drops any lock on it.
		alice.delegate("alice", item, "bob");
		assertEquals(0, alice.countWorkItems("alice"));
		assertEquals(id, fid(bob.get("bob", id)));

		InFlowWorkItem locked = bob.getAndLock("bob", id);
		locked.getAttributes().put("approved", "yes");
		// Engine.reply prints the ended flow to System.out in this JVM, so the output is captured
		// here and restored in finally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			bob.forward("bob", locked);
		} finally {
			System.setOut(out);
		}
		assertEquals(0, bob.countWorkItems("bob"));
		String line = printed.toString();
		// The printed map holds both the launch attribute and the one bob added before forwarding.
		assertTrue(line.contains(id) && line.contains("reason=holiday") && line.contains("approved=yes"), line);
	}

	@Test
	public void delegateToParticipantAndProceed ()
		throws Exception
	{
		// Every store is offered, in settings order, whatever rights alice holds.
		assertEquals(List.of("alice", "bob", "accounting"), alice.getParticipantsForDelegation());
		String id = launch(alice, "alice", "expense-claim", "1");
		alice.delegateToParticipant("alice", alice.get("alice", id), "accounting");
		InFlowWorkItem item = bob.getAndLock("accounting", id);
		bob.proceed("accounting", item);
		assertEquals(0, bob.countWorkItems("accounting"));
	}

	@Test
	public void delegatingAndFinishingAreRefused ()
		throws Exception
	{
		String id = launch(alice, "alice", "leave-request", "3");
		InFlowWorkItem item = alice.get("alice", id);
		// A missing target store fails before the source item is looked up.
		assertThrows(WorkListException.class, () -> alice.delegate("alice", item, "nobody"));
		assertThrows(WorkListException.class, () -> alice.delegateToParticipant("alice", item, "nobody"));
		assertThrows(WorkListException.class, () -> alice.forward("alice", item));
		// An unknown flow fails in the engine with a plain PrineZoException, not a
		// WorkListException.
		PrineZoException unknown = assertThrows(PrineZoException.class, () -> launch(alice, "alice", "no-such-flow", "1"));
		assertFalse(unknown instanceof WorkListException);
		assertThrows(WorkListException.class, () -> alice.launch("bob", new LaunchItem("leave-request")));

		alice.delegate("alice", item, "accounting");
		InFlowWorkItem shared = alice.getAndLock("accounting", id);
		// Holding the lock is not enough, because alice lacks d on accounting.
		assertThrows(WorkListException.class, () -> alice.delegate("accounting", shared, "alice"));
		// Bob cannot forward an item that alice holds locked.
		assertThrows(WorkListException.class, () -> bob.forward("accounting", shared));
		assertEquals(1, alice.countWorkItems("accounting"));
	}
}
