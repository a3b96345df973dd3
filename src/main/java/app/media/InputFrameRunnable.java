/*
 * Hands one input index from the codec callback to its owning encoder. The index is dropped after
 * a reset or in states mapped to 0, 7 or 8, and is otherwise queued and processed straight away.
 */
package app.media;

import b0.x0_2;

import u.j0_2;

public final class InputFrameRunnable implements Runnable {
	public final Encoder.CodecCallback receiver;
	public final int frameIndex;

	public InputFrameRunnable(Encoder.CodecCallback receiver, int frameIndex) {
		this.receiver = receiver;
		this.frameIndex = frameIndex;
	}

	@Override
	public final void run() {
		if (receiver.isReset) {
			x0_2.h(receiver.this$0.tag, "Receives input frame after codec is reset.");
			return;
		}

		switch (j0_2.c(receiver.this$0.state)) {
			case 0:
			case 7:
			case 8:
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// The index is offered before processInputIndexes runs, so that call already finds
				// it in the queue.
				receiver.this$0.inputIndexes.offer(frameIndex);
				receiver.this$0.processInputIndexes();
				break;
			default:
				throw new IllegalStateException("Unknown state: " + MediaUtils.codecStateName(receiver.this$0.state));
		}
	}
}
