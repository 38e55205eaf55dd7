/*
 * Turns incoming remote calls into local calls on an RmiWorkSession object. The RMI runtime gives
 * dispatch a call that names its method by an operation number or by a method hash. Dispatch
 * resolves this to one of 21 indices, which follow the order of the operations table. For that
 * index it reads the arguments from the call's input stream, invokes the matching server method
 * and writes any return value to the result stream. Every case keeps the same order: read all
 * arguments, release the input stream, run the method, then open the result stream, so reading and
 * writing never overlap.
 */
package prinezo.org.worklist.impl;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Comparator;
import java.util.List;

import javax.security.auth.Subject;

import prinezo.org.engine.expressions.FlowExpressionId;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;

/**
 * Keeps no instance fields; everything it consults is in the two static tables or in the call
 * being handled.
 */
public final class RmiWorkSession_Skel implements Skeleton {
    /**
     * Signatures of the remote methods, one per operation number: the entry at index n describes
     * the method that case n of dispatch invokes, so index 7 is get(String, String) and index 8 is
     * the get overload taking a FlowExpressionId. Reordering entries without renumbering both the
     * switch and the hash mapping in dispatch would send calls to the wrong method.
     */
    private static final Operation[] operations = {new Operation("boolean checkPermission(java.lang.String, java.lang.String)"), new Operation("void close()"), new Operation("int countWorkItems(java.lang.String)"), new Operation("void delegate(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem, java.lang.String)"), new Operation("void delegateToParticipant(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem, java.lang.String)"), new Operation("java.util.List findFlowInstance(java.lang.String, java.lang.String)"), new Operation("void forward(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem)"), new Operation("prinezo.org.engine.workitem.InFlowWorkItem get(java.lang.String, java.lang.String)"), new Operation("prinezo.org.engine.workitem.InFlowWorkItem get(java.lang.String, prinezo.org.engine.expressions.FlowExpressionId)"), new Operation("prinezo.org.engine.workitem.InFlowWorkItem getAndLock(java.lang.String, java.lang.String)"), new Operation("prinezo.org.engine.workitem.InFlowWorkItem getAndLock(java.lang.String, prinezo.org.engine.expressions.FlowExpressionId)"), new Operation("java.util.List getHeaders(java.lang.String, int)"), new Operation("java.util.List getHeaders(java.lang.String, int, java.util.Comparator)"), new Operation("java.util.List getLaunchables()"), new Operation("java.util.List getParticipantsForDelegation()"), new Operation("java.util.List getStoreNames()"), new Operation("javax.security.auth.Subject getSubject()"), new Operation("java.lang.String launch(java.lang.String, prinezo.org.engine.workitem.LaunchItem)"), new Operation("void proceed(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem)"), new Operation("void release(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem)"), new Operation("void save(java.lang.String, prinezo.org.engine.workitem.InFlowWorkItem)")};

    /**
     * Expected hash for callers that name a method by a non-negative operation number; dispatch
     * compares it with the incoming hash only in that case and ignores it when opnum is negative.
     */
    private static final long interfaceHash = 8709352953220184690L;

    /**
     * Runs one remote call against the given server object. Unmarshalling problems surface as
     * UnmarshalException and result-writing problems as MarshalException. Any exception thrown by
     * the RmiWorkSession method itself is not caught here and leaves dispatch as it is.
     */
    public void dispatch(Remote remote,
                         RemoteCall call,
                         int opnum,
                         long hash)
            throws Exception {
        // a negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // Each known hash maps to the index of its entry in operations. For example, a hash of
            // -425072599760594295L yields opnum 0, which the switch handles as checkPermission.
            // The get and getAndLock overloads each have their own hash, so they resolve to
            // separate indices, 7/8 and 9/10, although the names match. A hash outside this list
            // is rejected before the server object is touched.
            if (hash == -425072599760594295L)
                opnum = 0;
            else if (hash == -4742752445160157748L)
                opnum = 1;
            else if (hash == -5290616824328142529L)
                opnum = 2;
            else if (hash == -6630997882367984724L)
                opnum = 3;
            else if (hash == 9198796187929218779L)
                opnum = 4;
            else if (hash == 8418585732785493627L)
                opnum = 5;
            else if (hash == -5982980107746316343L)
                opnum = 6;
            else if (hash == 8826323332726780238L)
                opnum = 7;
            else if (hash == -209534981489652353L)
                opnum = 8;
            else if (hash == 910921233927041557L)
                opnum = 9;
            else if (hash == 6245594000492882874L)
                opnum = 10;
            else if (hash == -3203821113809075571L)
                opnum = 11;
            else if (hash == -6672526511237960298L)
                opnum = 12;
            else if (hash == -2687423500272334952L)
                opnum = 13;
            else if (hash == 9021998159993229999L)
                opnum = 14;
            else if (hash == -3225955232488244990L)
                opnum = 15;
            else if (hash == 6302418783991173564L)
                opnum = 16;
            else if (hash == -3320908822409615735L)
                opnum = 17;
            else if (hash == -763688733619790109L)
                opnum = 18;
            else if (hash == 5053464153820211071L)
                opnum = 19;
            else if (hash == -2894329394927918383L)
                opnum = 20;
            else
                throw new UnmarshalException("invalid method hash");
        } else {
            // A caller that names the method by number must also present interfaceHash; any other
            // value means its view of the interface differs, so the call is refused before any
            // argument bytes are read. A number that passes this check but is above 20 is caught
            // later by the switch default.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast throws ClassCastException if the object passed in is not an RmiWorkSession; it
        // runs after opnum is resolved, so an unknown hash or a hash mismatch is reported first.
        RmiWorkSession server = (RmiWorkSession) remote;
        // The stream holds arguments back to back with no names, so each case reads them in
        // declaration order with the read method matching each type; a different order or method
        // would desynchronise the stream.
        switch (opnum) {
            case 0: // checkPermission(String, String)
            {
                String $param_String_1;
                String $param_String_2;
                // A null written by the caller comes back as null, and casting null to String
                // succeeds, so null arguments reach the server method unchanged.
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    // IOException and ClassNotFoundException are wrapped the same way, so the
                    // caller sees one UnmarshalException type both for malformed bytes and for
                    // argument classes the server cannot load.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The release sits in finally so the input side is freed both after a clean
                    // read and when reading throws; only after that is the server method called.
                    call.releaseInputStream();
                }
                // The boolean result goes out with writeBoolean rather than writeObject, so the
                // caller must read it back as a primitive boolean.
                boolean $result = server.checkPermission($param_String_1,
                        $param_String_2);
                try {
                    // Passing true marks the reply as a normal return; the stream is requested
                    // once, only after the server method has finished, and an IOException here or
                    // in the write becomes MarshalException.
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1: // close()
            {
                // close takes no arguments, so the input stream is released without being read.
                call.releaseInputStream();
                server.close();
                try {
                    // Even for a void method the result stream is requested, so the reply is
                    // marked as a normal return with nothing written after it.
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2: // countWorkItems(String)
            {
                String $param_String_1;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The count is written with writeInt, matching a primitive int read on the calling
                // side, exactly as the boolean is in case 0.
                int $result = server.countWorkItems($param_String_1);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Three arguments are read in the order String, InFlowWorkItem, String. The work item
            // is rebuilt by deserialization, so the server method gets a new object rather than
            // the caller's instance. Nothing is written back for this void method, so changes made
            // to it on the server do not reach the caller through this reply.
            case 3: // delegate(String, InFlowWorkItem, String)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                String $param_String_3;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    // A ClassCastException from this cast is not one of the caught types, so it is
                    // not wrapped in UnmarshalException and leaves dispatch directly, though the
                    // finally block still releases the input stream.
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                    $param_String_3 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.delegate($param_String_1,
                        $param_InFlowWorkItem_2,
                        $param_String_3);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same argument layout as delegate; only the server method differs, and the operation
            // number alone tells the two apart.
            case 4: // delegateToParticipant(String, InFlowWorkItem, String)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                String $param_String_3;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                    $param_String_3 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.delegateToParticipant($param_String_1,
                        $param_InFlowWorkItem_2,
                        $param_String_3);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5: // findFlowInstance(String, String)
            {
                String $param_String_1;
                String $param_String_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The returned List goes through writeObject, which serializes the list and its
                // elements; an element that cannot be serialized makes the write throw an
                // IOException, reported as MarshalException after the server method has already
                // run.
                List $result = server.findFlowInstance($param_String_1,
                        $param_String_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // A String and an InFlowWorkItem come in and an empty normal reply goes out. If the
            // work item's class cannot be loaded here, the call fails as UnmarshalException before
            // forward runs.
            case 6: // forward(String, InFlowWorkItem)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.forward($param_String_1,
                        $param_InFlowWorkItem_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7: // get(String, String)
            {
                String $param_String_1;
                String $param_String_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The work item result may be null; writeObject writes a null reference, which the
                // caller reads back as null.
                InFlowWorkItem $result = server.get($param_String_1,
                        $param_String_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same shape as case 7 except the second argument is deserialized as a
            // FlowExpressionId; the overload was chosen by the caller's operation number or hash,
            // not by the argument's type at run time.
            case 8: // get(String, FlowExpressionId)
            {
                String $param_String_1;
                FlowExpressionId $param_FlowExpressionId_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_FlowExpressionId_2 = (FlowExpressionId) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                InFlowWorkItem $result = server.get($param_String_1,
                        $param_FlowExpressionId_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Handled on the wire exactly like case 7; only the server method called differs.
            case 9: // getAndLock(String, String)
            {
                String $param_String_1;
                String $param_String_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_String_2 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                InFlowWorkItem $result = server.getAndLock($param_String_1,
                        $param_String_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Mirrors case 8 with getAndLock in place of get.
            case 10: // getAndLock(String, FlowExpressionId)
            {
                String $param_String_1;
                FlowExpressionId $param_FlowExpressionId_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_FlowExpressionId_2 = (FlowExpressionId) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                InFlowWorkItem $result = server.getAndLock($param_String_1,
                        $param_FlowExpressionId_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // The int is read with readInt, so the caller must have written it as a primitive int,
            // not as an Integer object.
            case 11: // getHeaders(String, int)
            {
                String $param_String_1;
                int $param_int_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_int_2 = in.readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                List $result = server.getHeaders($param_String_1,
                        $param_int_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Here the int sits between two objects: a String, then readInt, then the Comparator.
            // The Comparator arrives by deserialization, so its class must be loadable on the
            // server, or the call ends in UnmarshalException wrapping ClassNotFoundException. A
            // null comparator is passed through unchanged.
            case 12: // getHeaders(String, int, Comparator)
            {
                String $param_String_1;
                int $param_int_2;
                Comparator $param_Comparator_3;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_int_2 = in.readInt();
                    $param_Comparator_3 = (Comparator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                List $result = server.getHeaders($param_String_1,
                        $param_int_2,
                        $param_Comparator_3);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Cases 13 to 16 take no arguments: the input stream is released unread, the server
            // method runs, and its result is serialized with writeObject, with null sent as a null
            // reference.
            case 13: // getLaunchables()
            {
                call.releaseInputStream();
                List $result = server.getLaunchables();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 14: // getParticipantsForDelegation()
            {
                call.releaseInputStream();
                List $result = server.getParticipantsForDelegation();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 15: // getStoreNames()
            {
                call.releaseInputStream();
                List $result = server.getStoreNames();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // The Subject goes through writeObject like any other result, so the caller receives
            // whatever Subject's own serialized form contains.
            case 16: // getSubject()
            {
                call.releaseInputStream();
                Subject $result = server.getSubject();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // The String result is written with writeObject rather than as primitive data, so a
            // null result is allowed and arrives as null.
            case 17: // launch(String, LaunchItem)
            {
                String $param_String_1;
                LaunchItem $param_LaunchItem_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_LaunchItem_2 = (LaunchItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String $result = server.launch($param_String_1,
                        $param_LaunchItem_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same argument and reply handling as forward: a String and an InFlowWorkItem in, an
            // empty normal reply out.
            case 18: // proceed(String, InFlowWorkItem)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.proceed($param_String_1,
                        $param_InFlowWorkItem_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same layout as cases 6 and 18; only the server method invoked differs.
            case 19: // release(String, InFlowWorkItem)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.release($param_String_1,
                        $param_InFlowWorkItem_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Last entry in the table; like the other void cases, it writes nothing after opening
            // the result stream.
            case 20: // save(String, InFlowWorkItem)
            {
                String $param_String_1;
                InFlowWorkItem $param_InFlowWorkItem_2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_InFlowWorkItem_2 = (InFlowWorkItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.save($param_String_1,
                        $param_InFlowWorkItem_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Reached only by a non-negative opnum above 20 that carried the right interfaceHash;
            // the hash branch cannot land here because it assigns only 0 to 20.
            default:
                throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy so a caller that reorders or replaces entries cannot change the table
     * dispatch relies on; clone copies only the array, so the Operation objects themselves are
     * shared.
     */
    public Operation[] getOperations() {
        return operations.clone();
    }
}
