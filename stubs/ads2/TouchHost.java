// Stand-in for an ad SDK's touch-watching view host: a type only.
package ads2;

final class TouchHost {
}
