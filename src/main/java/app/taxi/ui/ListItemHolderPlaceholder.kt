package app.taxi.ui
