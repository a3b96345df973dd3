package tormevan.app.ui.screens.tutorial

/** A tutorial is that of a control flow, so the flow names it. */
val TutorialArgs.tutorialId: String
    get() = controlFlow
